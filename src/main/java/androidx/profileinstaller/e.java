/*
 * Runs one of seven small jobs chosen by kind, 18 through 24, with target and arg cast to whatever
 * that job needs; any other kind does nothing, and a mismatched type throws ClassCastException.
 * The jobs compute a Palette from a source bitmap, save a bitmap as a JPEG, update a folder
 * background, load themes, set a view background or an image, or add an item decoration to a list.
 * Each job reads only the two stored objects, so the caller picks the job and its inputs in the
 * constructor and then runs the instance.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.widget.ClickStamp;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.PaletteRequest;
import com.jallevia.launcher.folder.FolderSuperLayout;
import com.jallevia.launcher.folder.SuperFolderBgItem;
import com.jallevia.launcher.guide.ThemeSelectFragment;
import com.jallevia.launcher.widget.ComposeWidgetBottomDialogFragment$onCreateView$1$1;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class e implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Argument order here is kind, target, arg; the other constructor takes the context first and
     * kind last.
     */
    public e(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 18:
                PaletteRequest request = (PaletteRequest)target;
                // The palette is handed back by writing into element 0 of arg, so arg must be a
                // Palette array with at least one slot, which the caller reads after run returns.
                Palette palette = ClickStamp.getInstance().generatePalette(LiuDigtalClock.getBitmap(request.source));
                ((Palette[])arg)[0] = palette;
                return;
            case 19:
                Context context = (Context)arg;
                Bitmap bitmap = (Bitmap)target;
                FileOutputStream stream = null;
                try {
                    // Writes to a fixed file named blur in the app-private image directory, so
                    // each run overwrites the previous one; the JPEG quality is 80.
                    File file = new File(new ContextWrapper(context).getDir("image", Context.MODE_PRIVATE), "blur");
                    stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    stream.close();
                } catch (Throwable e) {
                }

                // Errors are swallowed; the stream is closed once more here so it is released even
                // when compress threw before the first close.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                    }
                }
                return;
            case 20:
                FolderSuperLayout folderLayout = (FolderSuperLayout)target;
                SuperFolderBgItem bgItem = (SuperFolderBgItem)arg;
                folderLayout.updateBgFilePath(bgItem);
                return;
            case 21:
                ThemeSelectFragment.loadThemes((ThemeSelectFragment)target, (Context)arg);
                return;
            case 22:
                ui.BackgroundHolder holder = (ui.BackgroundHolder)target;
                View backgroundView = holder.binding.backgroundView;
                // A binding without a background view is skipped rather than failing.
                if (backgroundView != null) {
                    ViewCompat.setBackground(backgroundView, new BitmapDrawable((Bitmap)arg));
                }

                return;
            case 23:
                ((RecyclerView)target).addItemDecoration(new ComposeWidgetBottomDialogFragment$onCreateView$1$1((ArrayList) arg));
                return;
            case 24:
                ((ImageView)target).setImageBitmap((Bitmap)arg);
                return;
        }
    }

    /**
     * Takes the context first but still stores it as arg, matching the kinds that cast arg to
     * Context (19, 21).
     */
    public e(Context context, Object target, int kind) {
        this.kind = kind;
        this.arg = context;
        this.target = target;
    }
}
