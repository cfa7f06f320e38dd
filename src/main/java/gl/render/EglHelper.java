package gl.render;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * EGL set-up of the render thread: display, config and context on start, a window surface per
 * holder, and teardown on finish.
 */
public final class EglHelper {
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final GLSurfaceView.EGLContextFactory contextFactory;
    public final GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory;
    public final GLSurfaceView.GLWrapper glWrapper;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    public EglHelper(GLSurfaceView.EGLConfigChooser configChooser,
            GLSurfaceView.EGLContextFactory contextFactory,
            GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory,
            GLSurfaceView.GLWrapper glWrapper) {
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.windowSurfaceFactory = windowSurfaceFactory;
        this.glWrapper = glWrapper;
    }

    /**
     * Opens the display, picks the config and creates the context.
     */
    public void start() {
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        if (!egl.eglInitialize(eglDisplay, new int[2])) {
            throw new RuntimeException("eglInitialize failed");
        }
        eglConfig = configChooser.chooseConfig(egl, eglDisplay);
        eglContext = contextFactory.createContext(egl, eglDisplay, eglConfig);
        if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
            eglContext = null;
            throw new RuntimeException("createContext failed: " + egl.eglGetError());
        }
        eglSurface = null;
    }

    /**
     * Replaces the window surface with one for holder and makes it current. Returns the GL of the
     * context (wrapped when a wrapper is set), or null when the surface could not be made.
     */
    public GL createSurface(SurfaceHolder holder) {
        destroySurface();
        eglSurface = windowSurfaceFactory.createWindowSurface(egl, eglDisplay, eglConfig, holder);
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            eglSurface = null;
            return null;
        }
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            return null;
        }
        GL gl = eglContext.getGL();
        if (glWrapper != null) {
            gl = glWrapper.wrap(gl);
        }
        return gl;
    }

    private void destroySurface() {
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            windowSurfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
            eglSurface = null;
        }
    }

    /**
     * Destroys the context and closes the display.
     */
    public void finish() {
        if (eglContext != null) {
            contextFactory.destroyContext(egl, eglDisplay, eglContext);
            eglContext = null;
        }
        if (eglDisplay != null) {
            egl.eglTerminate(eglDisplay);
            eglDisplay = null;
        }
    }
}
