package glview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The surface of a GL live effect; its render thread calls it to draw.
 */
public class GlHostView extends SurfaceView implements GLSurfaceView.Renderer {
    public GlHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        throw new UnsupportedOperationException("pending");
    }
}
