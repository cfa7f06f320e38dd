package drawer;

import android.content.Context;

/** An item of the drawer. */
public final class ItemHolder {

    public final Context context;

    public ItemHolder(Context context) {
        this.context = context;
    }
}
