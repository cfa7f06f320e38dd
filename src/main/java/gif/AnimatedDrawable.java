package gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

/** Animated GIF drawable; state.frameLoader.decoder.rawData holds the GIF's bytes. */
public class AnimatedDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final State state;

    public AnimatedDrawable(ByteBuffer rawData) {
        this.state = new State(new FrameLoader(new Decoder(rawData)));
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Constant state of the drawable. */
    public static class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    /** Loads the frames through its decoder. */
    public static class FrameLoader {
        public final Decoder decoder;

        public FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    /** Decodes frames from the raw GIF data. */
    public static class Decoder {
        public final ByteBuffer rawData;

        public Decoder(ByteBuffer rawData) {
            this.rawData = rawData;
        }
    }
}
