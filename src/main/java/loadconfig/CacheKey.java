package loadconfig;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Key of a cached image; keys are written in CHARSET. */
public interface CacheKey {
    Charset CHARSET = StandardCharsets.UTF_8;
}
