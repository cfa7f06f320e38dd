/*
 * Provides a shared transition that changes nothing and returns false, plus a shared mode-0
 * BufferTranscoderFactory, both created once when the class loads.
 */
package app.image.transition;

import request.Target;

public final class NoOpTransition implements ImageTransition {
    public static final NoOpTransition INSTANCE;
    public static final BufferTranscoderFactory EMPTY_FACTORY;

    static {
        INSTANCE = new NoOpTransition();
        EMPTY_FACTORY = new BufferTranscoderFactory(0);
    }

    @Override
    public final boolean transition(Object o, Target target) {
        return false;
    }
}
