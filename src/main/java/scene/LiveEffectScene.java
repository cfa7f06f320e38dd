package scene;

import java.util.ArrayList;

/**
 * What a live wallpaper or effect preview draws: items are the loaded effect items, layers the
 * LiveEffectItem2 built from them by apply().
 */
public class LiveEffectScene {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    public ArrayList items;
    public ArrayList layers;

    public void apply() {
        throw new UnsupportedOperationException("pending");
    }
}
