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
 * What a live wallpaper or effect preview draws: items are the loaded effect items, layers the
 * LiveEffectItem2 built from them by apply().
 */
public class LiveEffectScene {
    public final Context context;
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    public ArrayList items;
    public ArrayList layers;
    public int width;
    public int height;

    public LiveEffectScene(Context context) {
        this.context = context;
    }

    /**
     * Releases the old layers and builds one per item: a Newton cradle, breath or RGB light for
     * those effect items, and a parallax layer for an image path (the first path is the back).
     */
    public void apply() {
        ArrayList<LiveEffectItem2> old = layers;
        ArrayList<LiveEffectItem2> built = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                LiveEffectComponent component;
                if (item instanceof NewtonCradleItem) {
                    NewtonCradleRenderer cradle = new NewtonCradleRenderer(context);
                    cradle.applyItem((NewtonCradleItem) item);
                    component = cradle;
                } else if (item instanceof BreathLightItem) {
                    component = new BreathLightEffect();
                } else if (item instanceof RGBLightItem) {
                    component = new RgbLightEffect();
                } else if (item instanceof String) {
                    ParallaxEffect parallax = new ParallaxEffect(context, (String) item, built.size());
                    parallax.sensitivityX = sensitivityX;
                    parallax.sensitivityY = sensitivityY;
                    component = parallax;
                } else {
                    continue;
                }
                if (width > 0 && height > 0) {
                    component.onSizeChanged(width, height);
                }
                built.add(new LiveEffectItem2(component));
            }
        }
        layers = built;
        if (old != null) {
            for (LiveEffectItem2 layer : old) {
                layer.component.release();
            }
        }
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
            for (LiveEffectItem2 layer : (ArrayList<LiveEffectItem2>) layers) {
                layer.component.draw(canvas);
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
