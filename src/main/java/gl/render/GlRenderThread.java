/*
 * Drives one GL renderer on its own thread. Its state fields are read under lock: the loop waits
 * on it until a surface, an EGL context, a positive size and a render request are all in place,
 * then leaves the lock to create surfaces, call the renderer's callbacks, draw and swap.
 * destroyRenderEnvironment tears the EGL surface down whenever the thread pauses, loses its
 * surface or exits, and the final exit is reported through threadExiting.
 */
package gl.render;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.android.billingclient.api.ThemeLatestViewHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import glview.GlHostView;

/**
 * GL render worker: readies the EGL context / surface, loops calling onDrawFrame
 * with a short sleep between frames, and releases the surface on request or destruction.
 */
public final class GlRenderThread extends Thread {

    public GlRenderThread ownerThread;
    public SurfaceHolder surfaceHolder;
    public boolean mPaused;
    public boolean hasSurface;
    public boolean waitingForSurface;
    public boolean eglContextStarted;
    public EglHelper mEglHelper;
    /**
     * Monitor for every wait and notifyAll here; it is built with this thread as its target, which
     * destroyRenderEnvironment reads back.
     */
    public final ThemeLatestViewHolder lock = new ThemeLatestViewHolder(this, 14);
    /**
     * Starts true; whenever it is set, the next frame creates a new window surface and calls
     * onSurfaceChanged.
     */
    public boolean sizeChanged = true;
    public boolean exitflag;
    public int width;
    public int height;
    public boolean requestRender;
    /**
     * Fixed at 1 by the constructor, which makes the wait condition ignore requestRender and draw
     * continuously.
     */
    public final int renderMode;
    public final GLSurfaceView.Renderer renderer;
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final GLSurfaceView.EGLContextFactory contextFactory;
    public final GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory;
    public final GLSurfaceView.GLWrapper glWrapper;

    public GlRenderThread(GlHostView glSurfaceView, GLSurfaceView.EGLConfigChooser eglconfigchooser,
            GLSurfaceView.EGLContextFactory eglcontextfactory,
            GLSurfaceView.EGLWindowSurfaceFactory eglwindowsurfacefactory) {
        exitflag = false;
        width = 0;
        height = 0;
        requestRender = true;
        renderMode = 1;
        this.renderer = glSurfaceView;
        this.configChooser = eglconfigchooser;
        this.contextFactory = eglcontextfactory;
        this.windowSurfaceFactory = eglwindowsurfacefactory;
        this.glWrapper = null;
    }

    public final void runRenderLoop() throws InterruptedException {
        mEglHelper = new EglHelper(configChooser, contextFactory, windowSurfaceFactory, glWrapper);
        GL10 gl = null;
        boolean createContext = true;
        boolean surfaceChanged = true;
        try {
            while (!isDone()) {
                boolean eglStarted;
                int frameWidth;
                int frameHeight;
                boolean recreateSurface;
                // The inner loop runs under lock and breaks only when a frame can be drawn; every
                // other pass ends in lock.wait().
                synchronized (lock) {
                    eglStarted = false;
                    while (true) {
                        // Pausing releases the EGL surface on each pass; destroyRenderEnvironment
                        // does nothing once eglContextStarted is false.
                        if (mPaused) {
                            destroyRenderEnvironment();
                        }
                        if (!hasSurface) {
                            // On losing the surface the environment is torn down only once, and
                            // waitingForSurface plus notifyAll let threads waiting on lock see it.
                            if (!waitingForSurface) {
                                destroyRenderEnvironment();
                                waitingForSurface = true;
                                lock.notifyAll();
                            }
                        } else if (!eglContextStarted && lock.tryAcquireEglContextLocked(this)) {
                            eglContextStarted = true;
                            mEglHelper.start();
                            requestRender = true;
                            eglStarted = true;
                        }
                        // Returning here still runs the outer finally, which destroys the
                        // environment and finishes the EGL helper.
                        if (exitflag) {
                            return;
                        }
                        if (!mPaused) {
                            boolean surfaceAvailable = hasSurface;
                            if (surfaceAvailable && eglContextStarted) {
                                frameWidth = width;
                                if (frameWidth > 0) {
                                    frameHeight = height;
                                    if (frameHeight > 0 && (requestRender || renderMode == 1)) {
                                        recreateSurface = sizeChanged;
                                        sizeChanged = false;
                                        requestRender = false;
                                        // A surface coming back after waitingForSurface forces a
                                        // new window surface even when sizeChanged is false.
                                        if (surfaceAvailable && waitingForSurface) {
                                            waitingForSurface = false;
                                            lock.notifyAll();
                                            recreateSurface = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        lock.wait();
                    }
                }
                // Order matters: the surface must exist before onSurfaceCreated and
                // onSurfaceChanged, and both run before onDrawFrame. After a context start all
                // three flags are true, so the frame calls createSurface, onSurfaceCreated,
                // onSurfaceChanged(width, height), then draws; after a later size change only
                // createSurface and onSurfaceChanged repeat.
                if (eglStarted) {
                    createContext = true;
                    recreateSurface = true;
                }
                if (recreateSurface) {
                    gl = (GL10) mEglHelper.createSurface(surfaceHolder);
                    surfaceChanged = true;
                }
                if (createContext) {
                    renderer.onSurfaceCreated(gl, mEglHelper.eglConfig);
                    createContext = false;
                }
                if (surfaceChanged) {
                    renderer.onSurfaceChanged(gl, frameWidth, frameHeight);
                    surfaceChanged = false;
                }
                if (frameWidth > 0 && frameHeight > 0) {
                    renderer.onDrawFrame(gl);
                    EglHelper helper = mEglHelper;
                    helper.egl.eglSwapBuffers(helper.eglDisplay, helper.eglSurface);
                    helper.egl.eglGetError();
                    // A 10 ms pause after each swap caps the loop at roughly 100 frames per
                    // second, less the drawing time.
                    Thread.sleep(10L);
                }
            }
        } finally {
            // Runs on every exit path, including interruption, so the surface and EGL state are
            // released under lock.
            synchronized (lock) {
                destroyRenderEnvironment();
                mEglHelper.finish();
            }
        }
    }

    public final boolean isDone() {
        synchronized (lock) {
            return exitflag;
        }
    }

    /**
     * Called with lock already held, both inside the loop and in the finally; the nested
     * synchronized re-enters the same monitor.
     */
    public final void destroyRenderEnvironment() {
        if (eglContextStarted) {
            eglContextStarted = false;
            EglHelper helper = mEglHelper;
            EGLSurface surface = helper.eglSurface;
            if (surface != null) {
                EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
                if (surface != noSurface) {
                    // The surface is made non-current before the factory destroys it, and
                    // eglSurface is nulled so a second call skips it.
                    helper.egl.eglMakeCurrent(helper.eglDisplay, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
                    helper.windowSurfaceFactory.destroySurface(helper.egl, helper.eglDisplay, helper.eglSurface);
                    helper.eglSurface = null;
                }
            }
            ThemeLatestViewHolder manager = lock;
            synchronized (manager) {
                GlRenderThread owner = (GlRenderThread) manager.target;
                if (owner.ownerThread == this) {
                    owner.ownerThread = null;
                }
                manager.notifyAll();
            }
        }
    }

    @Override
    public final void run() {
        ThemeLatestViewHolder manager = lock;
        setName("GLThread " + getId());
        try {
            // Interruption ends the loop silently; threadExiting then runs in every case.
            runRenderLoop();
        } catch (InterruptedException interruptedException) {

        } finally {
            manager.threadExiting(this);
        }
    }
}
