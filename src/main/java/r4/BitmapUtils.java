package r4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import com.model.x.launcher.R;

public class BitmapUtils {

    /** Draws the drawable into a bitmap of the launcher's icon size (app_icon_size). */
    public static Bitmap scale(Context context, Drawable drawable) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Transparent system bars drawn by the window itself. */
    public static void styleWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Lets the content reach under the system bars; the screen pads itself with the insets. */
    public static void prepareWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
