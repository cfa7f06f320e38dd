package widgetitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A shortcut item view of a super folder: the shortcut id and its title.
 */
public class ItemData extends FrameLayout {
    public String id;
    public String title;

    public ItemData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
