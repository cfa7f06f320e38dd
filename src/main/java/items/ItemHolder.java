package items;

import android.os.Handler;
import android.os.Looper;

/** An item view of a widget. */
public class ItemHolder {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updateTask;

    public void handleClick() {
        throw new UnsupportedOperationException("pending");
    }

    public void refresh() {
        throw new UnsupportedOperationException("pending");
    }
}
