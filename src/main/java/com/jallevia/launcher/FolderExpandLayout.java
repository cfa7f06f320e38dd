package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A folder expanded in place on the desktop. */
public class FolderExpandLayout extends FrameLayout {
    public FolderExpandLayout(Context context) {
        super(context);
    }

    public FolderExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mTargetView;

    public static Object getLauncher(FolderExpandLayout layout) {
        return layout.getContext();
    }

    /** The view that was tapped in the expanded folder. */
    public static View getTargetView(FolderExpandLayout layout) {
        return layout.mTargetView;
    }

    /** Opens the folder of an expanded folder icon. */
    public static void onFolderIconClicked(FolderExpandLayout layout, FolderIcon icon) {
        throw new UnsupportedOperationException("pending");
    }

    /** The adapter of the expanded folder's items. */
    public static class Adapter {
        public final FolderExpandLayout expandLayout;

        public Adapter(FolderExpandLayout expandLayout) {
            this.expandLayout = expandLayout;
        }
    }
}
