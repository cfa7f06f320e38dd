package transcode;

import engine.Resource;
import load.LoadOptions;

/** Turns one resource into another (GIF to bytes). */
public interface Transcoder {
    Resource transcode(Resource resource, LoadOptions options);
}
