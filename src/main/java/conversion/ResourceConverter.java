package conversion;

import engine.Resource;
import load.LoadOptions;

/** Turns a drawable resource into bytes. */
public interface ResourceConverter {
    Resource transform(Resource resource, LoadOptions options);
}
