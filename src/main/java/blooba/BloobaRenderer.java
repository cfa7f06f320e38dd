package blooba;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.click2.StorageHolder;

import com.liveeffectlib.blooba.WaterDropItem;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the blooba (water-drop) effect; bubble holds the bubble bitmap.
 */
public class BloobaRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public WaterDropItem item;
    public StorageHolder bubble;
    public int width;
    public int height;

    public BloobaRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        throw new UnsupportedOperationException("pending");
    }
}
