package gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.nio.ByteBuffer;

import pl.droidsonroids.gif.GifDrawable;

/** Animated GIF drawable; state.frameLoader.decoder.rawData holds the GIF's bytes. */
public class AnimatedDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final State state;
    /** The decoder of android-gif-drawable that plays the frames, made on the first draw. */
    public GifDrawable gif;

    public AnimatedDrawable(ByteBuffer rawData) {
        this.state = new State(new FrameLoader(new Decoder(rawData)));
    }

    @Override
    public void draw(Canvas canvas) {
        if (gif == null) {
            ByteBuffer rawData = state.frameLoader.decoder.rawData;
            ByteBuffer direct = ByteBuffer.allocateDirect(rawData.remaining());
            direct.put(rawData.duplicate()).flip();
            try {
                gif = new GifDrawable(direct);
            } catch (IOException e) {
                // Data that is not a GIF draws nothing.
                return;
            }
            // The GIF's frame changes redraw the view that shows this drawable.
            gif.setCallback(getCallback());
        }
        gif.setBounds(getBounds());
        gif.setAlpha(paint.getAlpha());
        gif.setColorFilter(paint.getColorFilter());
        gif.draw(canvas);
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
