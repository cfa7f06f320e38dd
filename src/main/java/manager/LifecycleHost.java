package manager;

import com.bumptech.glide.manager.Lifecycle;

/** Lifecycle that a request manager follows. */
public interface LifecycleHost extends Lifecycle {
}
