package particle;

/** One burst of the particle live wallpaper. */
public final class ParticleConfig {

    public String imagePath;
    public int lifetime;
    public float duration;
    public int[] position;

    public ParticleConfig() {
    }
}
