/*
 * Turns the holder that EglHelper.createSurface passes in into an EGL window surface, and destroys
 * that surface when createSurface replaces it.
 */
package glview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates the window surface on the view's SurfaceHolder; null when the window is gone.
 */
public final class GlWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        // An IllegalArgumentException from eglCreateWindowSurface becomes null. createSurface
        // reads null as no surface and returns a null GL instead of throwing to its caller.
        try {
            return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
