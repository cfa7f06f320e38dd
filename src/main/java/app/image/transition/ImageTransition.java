/*
 * Applies a loaded object to a request target and reports whether it did.
 */
package app.image.transition;

import request.Target;

public interface ImageTransition {
    boolean transition(Object object, Target target);
}
