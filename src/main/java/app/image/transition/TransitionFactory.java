/*
 * Creates the transition for a loaded resource from its data origin and first-resource flag, and
 * offers Glide's stock cross-fade options.
 */
package app.image.transition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import load.DataOrigin;

public interface TransitionFactory {
    ImageTransition createTransition(DataOrigin origin, boolean isFirstResource);

    /** Cross-fade options for an image request. */
    static DrawableTransitionOptions crossFade() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
