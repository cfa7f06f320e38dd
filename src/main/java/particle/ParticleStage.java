/*
 * Plain state holder for the particle wallpaper's libGDX stage: pause and finish flags, textures,
 * speed, source folder and burst configs; it has no methods.
 */
package particle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;

/** The stage of the particle live wallpaper. */
public final class ParticleStage {

    public boolean paused;
    public Texture dotTexture;
    public final Array<Texture> textures = new Array<>();
    public Stage stage;
    public float speed;
    public String folderPath;
    public boolean finished;
    public final List<ParticleConfig> configs = new ArrayList<>();
}
