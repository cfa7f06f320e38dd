package particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/**
 * libGDX stage of the firework wallpaper; its background comes from a picture file.
 */
public class ParticleStage {
    public String sourcePath;
    public Texture background;

    /** Keeps the picture path; reload loads it as the background texture on the GL thread. */
    public void setSource(String path, boolean reload) {
        this.sourcePath = path;
        // Without a running libGDX application (no GL thread) the texture is left for later.
        if (reload && path != null && Gdx.app != null) {
            Gdx.app.postRunnable(() -> {
                if (background != null) {
                    background.dispose();
                }
                background = new Texture(Gdx.files.absolute(path));
            });
        }
    }
}
