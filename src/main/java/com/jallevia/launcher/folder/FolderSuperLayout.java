package com.jallevia.launcher.folder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.BubbleTextView;
import com.jallevia.launcher.FolderIcon;
import com.jallevia.launcher.FolderInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.LauncherSettings;
import com.jallevia.launcher.ShortcutInfo;
import com.model.x.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import folder.ClickDispatcher;
import folder.FlipAnimator;
import folder.FolderClickListener;
import folder.FolderLongClickListener;
import kotlin.jvm.internal.Ref;
import widgetitem.ItemData;

/**
 * The opened super folder: its apps in a grid over the chosen background. With swipe-open the
 * folder opens by a swipe; without it the last grid item stands for the folder itself. Its
 * options (swipe-open, grid, background) are shared by all super folders and kept in the default
 * preferences, beside the ids of the folders shown this way.
 */
public class FolderSuperLayout extends FrameLayout {
    static final String KEY_FOLDERS = "super_folder_ids";
    static final String KEY_SWIPE_OPEN = "super_folder_swipe_open";
    static final String KEY_SPAN_X = "super_folder_span_x";
    static final String KEY_SPAN_Y = "super_folder_span_y";
    static final String KEY_BG = "super_folder_bg";

    /** The layout mode shared by all super folders. */
    public static int layoutMode;
    public boolean swiperOpen;
    public FolderInfo mInfo;
    int mSpanX;
    int mSpanY;
    String mBgPath;
    private final GifView mBackground;
    private final RecyclerView mList;
    private final SuperFolderRvAdapter mAdapter = new SuperFolderRvAdapter(this);
    private float mDownY;

    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground = new GifView(context, null);
        mBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mList = new RecyclerView(context);
        mList.setAdapter(mAdapter);
        mList.setOnLongClickListener(new FolderLongClickListener(this));
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        swiperOpen = prefs.getBoolean(KEY_SWIPE_OPEN, false);
        showBackground(prefs.getString(KEY_BG, null));
        updateGridLayout(prefs.getInt(KEY_SPAN_X, 3), prefs.getInt(KEY_SPAN_Y, 3));
    }

    /** Whether the folder of this id is shown as a super folder when it is expanded. */
    public static boolean isSuperFolder(Context context, long folderId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(KEY_FOLDERS, new HashSet<>()).contains(String.valueOf(folderId));
    }

    /** Keeps the options of a super folder screen, makes folderId a super folder, and so redraws those on the desktop. */
    static void save(Context context, long folderId, FolderSuperLayout options) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_FOLDERS, new HashSet<>()));
        ids.add(String.valueOf(folderId));
        prefs.edit().putBoolean(KEY_SWIPE_OPEN, options.swiperOpen).putInt(KEY_SPAN_X, options.mSpanX)
                .putInt(KEY_SPAN_Y, options.mSpanY).putString(KEY_BG, options.mBgPath).putStringSet(KEY_FOLDERS, ids).apply();
    }

    /** The super folder of an expanded folder icon. */
    public static FolderSuperLayout fromIcon(FolderIcon icon) {
        FolderSuperLayout layout = new FolderSuperLayout(icon.getContext(), null);
        layout.bind(icon.mInfo);
        return layout;
    }

    public void bind(FolderInfo info) {
        mInfo = info;
        update();
    }

    /** Shows the background of item (its downloaded file). */
    public void updateBgFilePath(SuperFolderBgItem item) {
        showBackground(item.download_url == null ? null : item.getFile(getContext()).getPath());
    }

    private void showBackground(String path) {
        mBgPath = path;
        if (path == null || !new File(path).isFile()) {
            mBackground.setImageDrawable(null);
        } else {
            mBackground.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    /** Lays the folder out again after an option changed. */
    public void update() {
        mAdapter.items.clear();
        if (mInfo != null) {
            int slots = swiperOpen ? mSpanX * mSpanY : mSpanX * mSpanY - 1;
            mAdapter.items.addAll(mInfo.contents.subList(0, Math.min(slots, mInfo.contents.size())));
            if (!swiperOpen) {
                mAdapter.items.add(mInfo);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Applies a grid size of spanX columns by spanY rows. */
    public void updateGridLayout(int spanX, int spanY) {
        mSpanX = spanX;
        mSpanY = spanY;
        mList.setLayoutManager(new GridLayoutManager(getContext(), spanX));
        update();
    }

    /** The first finger lifts while another stays: the swipe goes on with that one, from where it is. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0) {
            mDownY += ev.getY(1) - ev.getY(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** With swipe-open, a vertical swipe flips the cover and opens the folder. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return swiperOpen && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (swiperOpen && ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            ValueAnimator flip = ValueAnimator.ofFloat(dy, 0f);
            flip.addUpdateListener(new FlipAnimator(dy, mBackground, new Ref.FloatRef()));
            flip.start();
            if (getContext() instanceof Launcher) {
                ((Launcher) getContext()).onClick((View) getParent());
            }
        }
        return swiperOpen || super.onTouchEvent(ev);
    }

    /**
     * The folder's items: its apps, then (without swipe-open) the folder itself.
     */
    public static class SuperFolderRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Object> items = new ArrayList<>();
        private final FolderSuperLayout layout;

        public SuperFolderRvAdapter(FolderSuperLayout layout) {
            this.layout = layout;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemData item = new ItemData(parent.getContext(), null);
            item.addView(new BubbleTextView(parent.getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemData item = (ItemData) holder.itemView;
            BubbleTextView icon = (BubbleTextView) item.getChildAt(0);
            Object info = items.get(position);
            if (info instanceof ShortcutInfo) {
                ShortcutInfo shortcut = (ShortcutInfo) info;
                icon.applyFromShortcutInfo(shortcut, LauncherAppState.getInstance(icon.getContext()).getIconCache());
                item.id = String.valueOf(shortcut.id);
                item.title = String.valueOf(shortcut.title);
            } else {
                icon.setTag(info);
                icon.setBadgeCount(0); // a cell that showed an app may show the folder now
                icon.setText(((FolderInfo) info).title);
                icon.setCompoundDrawablesWithIntrinsicBounds(0, layout.getParent() instanceof FolderIcon
                        ? ((FolderIcon) layout.getParent()).mPreviewProvider.getPreviewBackground() : R.drawable.folder_preview_square, 0, 0);
            }
            // A pinned shortcut starts through its id; apps and the folder go to the Launcher.
            icon.setOnClickListener(info instanceof ShortcutInfo && ((ShortcutInfo) info).itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT
                    ? new FolderClickListener(icon.getContext(), item, 1) : new ClickDispatcher(layout, position, this, 0));
            icon.setOnLongClickListener(new FolderLongClickListener(layout));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
