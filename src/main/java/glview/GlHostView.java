package glview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.billingclient.api.ThemeLatestViewHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import gl.render.GlRenderThread;

/**
 * The surface of a GL live effect. It owns the render thread and tells it, under the thread's
 * lock, about the surface, its size, pause/resume and detach; the thread calls back the renderer
 * methods below to draw.
 */
public class GlHostView extends SurfaceView implements SurfaceHolder.Callback, GLSurfaceView.Renderer {
    public final GlRenderThread renderThread;

    public GlHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        renderThread = new GlRenderThread(this, new GlConfigChooser(), new GlContextFactory(),
                new GlWindowSurfaceFactory());
        renderThread.surfaceHolder = getHolder();
        renderThread.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ThemeLatestViewHolder lock = renderThread.thisThreadHolder;
        synchronized (lock) {
            renderThread.hasSurface = true;
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ThemeLatestViewHolder lock = renderThread.thisThreadHolder;
        synchronized (lock) {
            renderThread.width = width;
            renderThread.height = height;
            renderThread.sizeChanged = true;
            renderThread.requestRender = true;
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ThemeLatestViewHolder lock = renderThread.thisThreadHolder;
        synchronized (lock) {
            renderThread.hasSurface = false;
            lock.notifyAll();
        }
    }

    /** Stops drawing and releases the EGL context until onResume. */
    public void onPause() {
        setPaused(true);
    }

    public void onResume() {
        setPaused(false);
    }

    private void setPaused(boolean paused) {
        ThemeLatestViewHolder lock = renderThread.thisThreadHolder;
        synchronized (lock) {
            renderThread.mPaused = paused;
            renderThread.requestRender = true;
            lock.notifyAll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ThemeLatestViewHolder lock = renderThread.thisThreadHolder;
        synchronized (lock) {
            renderThread.exitflag = true;
            lock.notifyAll();
        }
        super.onDetachedFromWindow();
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
