package scene;

import renderer.LiveEffectComponent;

/**
 * One layer of a live-effect scene and the component that draws it.
 */
public class LiveEffectItem2 {
    public LiveEffectComponent component;

    public LiveEffectItem2(LiveEffectComponent component) {
        this.component = component;
    }
}
