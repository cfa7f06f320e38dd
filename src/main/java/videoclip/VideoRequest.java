package videoclip;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

import geometry.Dimension;
import scaling.ScaleMode;
import videofilter.DisplayOptions;

/**
 * One video clip job: the source (path or uri), the output path and the encoding settings. The
 * clip task fills in what the caller leaves unset.
 */
public final class VideoRequest {
    public final String inputPath;
    public final String outputPath;
    public Uri uri;
    public ContentResolver contentResolver;
    public Context context;
    public VideoClipListener callback;
    public DisplayOptions options;
    public ScaleMode scaleMode;
    public Dimension size;
    public int segmentCount;
    public Object layout;
    public int bitrate = -1;
    public int frameRate;
    public int frameInterval;
    public long startOffset;
    public long endOffset;
    public ExecutorService executor;

    public VideoRequest(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }
}
