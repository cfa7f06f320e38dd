/*
 * Gives EglHelper.start the config it passes to the context and surface factories. It takes the
 * first config EGL offers for the spec below and throws when there is none, so start never
 * continues with a null config.
 */
package glview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an RGBA 8888 config with a 16-bit depth buffer for OpenGL ES 2.
 */
public final class GlConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * The ES 2 renderable-type bit, which EGL10 does not define.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is asked for. The count tells whether any matched, because a true return
        // with count 0 leaves configs[0] null.
        if (!egl.eglChooseConfig(display, spec, configs, 1, count) || count[0] < 1) {
            throw new IllegalArgumentException("no EGL config matches RGBA8888 + depth 16");
        }
        return configs[0];
    }
}
