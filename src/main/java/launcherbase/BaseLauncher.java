package launcherbase;

import com.jallevia.launcher.Launcher;
import java.util.HashMap;
import java.util.Map;

/** State that the launcher keeps per instance. */
public final class BaseLauncher {

    /** The image pick that each launcher waits for. */
    public static final Map<Launcher, ImagePickRequest> imagePickRequests = new HashMap<>();

    private BaseLauncher() {
    }
}
