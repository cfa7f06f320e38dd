package particles;

/**
 * libGDX stage of the firework wallpaper; its background comes from a picture file.
 */
public class ParticleStage {
    public void setSource(String path, boolean reload) {
        throw new UnsupportedOperationException("pending");
    }
}
