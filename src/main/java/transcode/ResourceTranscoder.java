package transcode;

import engine.Resource;
import load.LoadOptions;

/** Turns one resource into another (bitmap to drawable). */
public interface ResourceTranscoder {
    Resource transform(Resource resource, LoadOptions options);
}
