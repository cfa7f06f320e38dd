package com.liblauncher.wallpaperwall;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The wallpaper wall preview screen. */
public class WallpaperWallPreviewActivity extends AppCompatActivity {

    /** Controls of the selection bar. */
    public static final class Controller {
        public boolean enabled;
    }

    /** The selection bar. */
    public static final class SelectionBar {
        public final Controller controller = new Controller();
    }

    /** Views of the screen. */
    public static final class Binding {
        public View loadingView;
        public TextView selectLabel;
        public SelectionBar selectionBar;
    }

    public static int previewMode;
    public Binding binding;
    public final List<String> imagePaths = new ArrayList<>();
    public final Collection<Object> selectedPhotos = new ArrayList<>();
    public final Collection<Object> selectedWallpapers = selectedPhotos;
    public RecyclerView.Adapter adapter;
}
