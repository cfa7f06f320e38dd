/*
 * Draws the bubble bitmap as one textured quad that drifts around the surface centre, with x
 * following a sine and y a slower cosine of elapsed time. The GL thread calls onSurfaceCreated,
 * then onSurfaceChanged, then onDrawFrame for each frame, and uploaded tracks which bitmap the
 * texture already holds.
 */
package blooba;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import app.click2.StorageHolder;

import com.liveeffectlib.blooba.WaterDropItem;

import glview.GlHostView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the blooba (water-drop) effect; bubble holds the bubble bitmap.
 */
public class BloobaRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public WaterDropItem item = new WaterDropItem();
    public StorageHolder bubble;
    public int width;
    public int height;
    public final int[] textures = new int[1];
    /** The bubble bitmap now in the texture. */
    public Bitmap uploaded;

    public BloobaRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GlHostView.setUp(gl, textures);
        // A new surface means a fresh texture, so the next frame must upload the bitmap again.
        uploaded = null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        gl.glViewport(0, 0, width, height);
    }

    /** The bubble drifts round the middle of the surface, a turn every 2 pi / bubbleSpeed seconds. */
    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        Bitmap bitmap = bubble == null ? null : (Bitmap) bubble.target;
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        double speed = item.bubbleSpeed > 0 ? item.bubbleSpeed : 1;
        double t = SystemClock.uptimeMillis() / 1000.0 * speed;
        // This is half the quad's extent in the surface's coordinates. A 200 px bubble on a 1000
        // px surface gives 0.2, and the drift amplitude (1 - 0.2) / 2 comes to 0.4.
        float halfW = bitmap.getWidth() / (float) width;
        float halfH = bitmap.getHeight() / (float) height;
        float x = (float) Math.sin(t) * (1 - halfW) / 2;
        float y = (float) Math.cos(t * 0.7) * (1 - halfH) / 2;
        // Passing null skips uploading again a bitmap that the texture already holds.
        GlHostView.drawTexture(gl, textures[0], bitmap == uploaded ? null : bitmap,
                GlHostView.floats(x - halfW, y - halfH, x + halfW, y - halfH, x - halfW, y + halfH, x + halfW, y + halfH));
        uploaded = bitmap;
    }
}
