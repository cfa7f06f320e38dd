package glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.billingclient.api.ThemeLatestViewHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import gl.render.GlRenderThread;

/**
 * The surface of a GL live effect. It owns the render thread and tells it, under the thread's
 * lock, about the surface, its size, pause/resume and detach; the thread calls back the renderer
 * methods below to draw.
 */
public class GlHostView extends SurfaceView implements SurfaceHolder.Callback, GLSurfaceView.Renderer {
    /** Texture coordinates of a quad drawn as a triangle strip (bottom left, bottom right, top left, top right). */
    public static final FloatBuffer TEXTURE_COORDS = floats(0, 1, 1, 1, 0, 0, 1, 0);
    public final GlRenderThread renderThread;
    public final int[] textures = new int[1];
    /** The frame drawn with a Canvas by drawFrame and shown as one texture over the surface. */
    public Bitmap frame;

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
        ThemeLatestViewHolder lock = renderThread.lock;
        synchronized (lock) {
            renderThread.hasSurface = true;
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ThemeLatestViewHolder lock = renderThread.lock;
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
        ThemeLatestViewHolder lock = renderThread.lock;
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
        ThemeLatestViewHolder lock = renderThread.lock;
        synchronized (lock) {
            renderThread.mPaused = paused;
            renderThread.requestRender = true;
            lock.notifyAll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ThemeLatestViewHolder lock = renderThread.lock;
        synchronized (lock) {
            renderThread.exitflag = true;
            lock.notifyAll();
        }
        super.onDetachedFromWindow();
    }

    /** Draws one frame of the effect; the surface shows what is drawn here. */
    protected void drawFrame(Canvas canvas) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        setUp(gl, textures);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        if (frame == null) {
            return;
        }
        frame.eraseColor(Color.TRANSPARENT);
        drawFrame(new Canvas(frame));
        drawTexture(gl, textures[0], frame, floats(-1, -1, 1, -1, -1, 1, 1, 1));
    }

    /** Clear colour, textures and premultiplied blending, and one texture name into textures. */
    public static void setUp(GL10 gl, int[] textures) {
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glGenTextures(1, textures, 0);
    }

    /** Draws the texture on the quad (x, y pairs in GL coordinates); a non-null bitmap is loaded into it first. */
    public static void drawTexture(GL10 gl, int texture, Bitmap upload, FloatBuffer quad) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        if (upload != null) {
            ByteBuffer pixels = ByteBuffer.allocateDirect(upload.getByteCount()).order(ByteOrder.nativeOrder());
            upload.copyPixelsToBuffer(pixels);
            pixels.position(0);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, upload.getWidth(), upload.getHeight(), 0,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        }
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE_COORDS);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    public static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
