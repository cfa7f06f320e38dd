package videoclip;

import java.io.FileDescriptor;

import geometry.Dimension;
import scaling.ScaleMode;

/**
 * The clip engine: writes the clipped and scaled video to the output path.
 */
public final class ThumbnailRequest {
    public VideoClipListener listener;
    public FileDescriptor fileDescriptor;

    public void generate(String outPath, Dimension size, Object layout, int bitrate, int frameInterval,
            int rotationIndex, Dimension srcSize, ScaleMode scaleMode, int segmentCount,
            long startOffset, long endOffset) throws Exception {
        throw new UnsupportedOperationException("pending");
    }
}
