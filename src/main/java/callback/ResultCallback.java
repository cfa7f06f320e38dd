package callback;

import kotlin.jvm.functions.Function1;

/**
 * Told when a task finished, with its Throwable or null.
 */
public interface ResultCallback extends Function1<Object, Object> {
    @Override
    Object invoke(Object throwableOrNull);
}
