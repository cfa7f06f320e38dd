package teaching;

import com.jallevia.blurfilter.TeachingView;

/** Holds the desktop user-guide view (DispatchRunnable type 4). */
public class TeachingViewHolder {
    public final TeachingView teachingView;

    public TeachingViewHolder(TeachingView teachingView) {
        this.teachingView = teachingView;
    }
}
