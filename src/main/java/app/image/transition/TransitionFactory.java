package app.image.transition;

import load.DataOrigin;

public interface TransitionFactory {
    /**
     * Chooses a transition from the resource's origin and whether it is the first one.
     * Implementations may ignore both.
     */
    ImageTransition createTransition(DataOrigin origin, boolean isFirstResource);
}
