package app.notification;

/** Volume panel of the notification center. */
public class VolumeController {
    public final Config config;

    public VolumeController(Config config) {
        this.config = config;
    }

    /** Settings of the volume panel. */
    public static class Config {
        public boolean autoCollapse;
    }
}
