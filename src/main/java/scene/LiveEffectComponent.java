package scene;

/**
 * A part of a live-effect item (parallax, light, particles, ...).
 */
public abstract class LiveEffectComponent {
}
