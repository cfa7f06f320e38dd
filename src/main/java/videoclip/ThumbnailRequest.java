package videoclip;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;

import geometry.Dimension;
import mapping.MappingUtils;
import scaling.ScaleMode;

/**
 * The clip engine: writes the clipped video to the output path. The samples of every track from
 * startOffset to endOffset (ms) are copied as they are into a new MP4, keeping the source's
 * rotation; re-encoding to another size, bitrate or layout would need a GL renderer, which is not
 * rebuilt here, so those arguments are not applied.
 */
public final class ThumbnailRequest {
    public VideoClipListener listener;
    public FileDescriptor fileDescriptor;

    public void generate(String outPath, Dimension size, Object layout, int bitrate, int frameInterval,
            int rotationIndex, Dimension srcSize, ScaleMode scaleMode, int segmentCount,
            long startOffset, long endOffset) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(fileDescriptor);
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            int bufferSize = 1 << 20;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.setOrientationHint(MappingUtils.map(rotationIndex));
            muxer.start();
            long startUs = startOffset * 1000;
            long endUs = endOffset * 1000;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                long time = extractor.getSampleTime();
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, time - startUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                if (listener != null && endUs > startUs) {
                    listener.showVideoProgress(Math.max(0, time - startUs) / (double) (endUs - startUs));
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
