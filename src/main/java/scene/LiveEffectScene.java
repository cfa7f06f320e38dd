package scene;

import android.content.Context;
import android.graphics.Canvas;

import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;

import effects.NewtonCradleRenderer;

import java.util.ArrayList;

import light.BreathLightEffect;
import light.RgbLightEffect;

import parallax.ParallaxEffect;

import renderer.LiveEffectComponent;

/**
 * What a live wallpaper or effect preview draws. The effect list is one field, layers: it is given
 * the loaded effect items, and apply() turns each into the LiveEffectItem2 that draws it.
 */
public class LiveEffectScene {
    public final Context context;
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    public ArrayList layers;
    /** The components that the last apply() built, released when they leave the list. */
    public final ArrayList<LiveEffectComponent> built = new ArrayList<>();
    public int width;
    public int height;

    public LiveEffectScene(Context context) {
        this.context = context;
    }

    /**
     * Builds a layer for each item in layers, in place: a Newton cradle, breath or RGB light for
     * those effect items, and a parallax layer for an image path (the first path is the back).
     * Entries that are layers already stay; other entries are dropped. Old layers are released.
     */
    public void apply() {
        ArrayList<LiveEffectComponent> kept = new ArrayList<>();
        if (layers != null) {
            for (int i = 0; i < layers.size(); i++) {
                Object item = layers.get(i);
                LiveEffectComponent component;
                if (item instanceof LiveEffectItem2) {
                    kept.add(((LiveEffectItem2) item).component);
                    continue;
                } else if (item instanceof NewtonCradleItem) {
                    NewtonCradleRenderer cradle = new NewtonCradleRenderer(context);
                    cradle.applyItem((NewtonCradleItem) item);
                    component = cradle;
                } else if (item instanceof BreathLightItem) {
                    component = new BreathLightEffect();
                } else if (item instanceof RGBLightItem) {
                    component = new RgbLightEffect();
                } else if (item instanceof String) {
                    ParallaxEffect parallax = new ParallaxEffect(context, (String) item, i);
                    parallax.sensitivityX = sensitivityX;
                    parallax.sensitivityY = sensitivityY;
                    component = parallax;
                } else {
                    layers.remove(i--);
                    continue;
                }
                if (width > 0 && height > 0) {
                    component.onSizeChanged(width, height);
                }
                layers.set(i, new LiveEffectItem2(component));
                kept.add(component);
            }
        }
        for (LiveEffectComponent old : built) {
            if (!kept.contains(old)) {
                old.release();
            }
        }
        built.clear();
        built.addAll(kept);
    }
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (layers != null) {
            for (LiveEffectItem2 layer : (ArrayList<LiveEffectItem2>) layers) {
                layer.component.onSizeChanged(width, height);
            }
        }
    }

    public void draw(Canvas canvas) {
        if (layers != null) {
            // A GL view draws on its render thread, also while apply() builds the layers just
            // handed over: an entry not built yet is not drawn.
            for (Object layer : layers) {
                if (layer instanceof LiveEffectItem2) {
                    ((LiveEffectItem2) layer).component.draw(canvas);
                }
            }
        }
    }

    public void pause() {
        if (layers != null) {
            for (LiveEffectItem2 layer : (ArrayList<LiveEffectItem2>) layers) {
                layer.component.pause();
            }
        }
    }
}
