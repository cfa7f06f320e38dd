/*
 * Lays out and draws up to six item icons of a folder as a three-column, two-row preview inside
 * the folder icon, and animates items into it. computePreviewDrawingParams sizes the icons and
 * sets the preview offsets, computePreviewItemDrawingParams turns an item index into a translation
 * and scale, and drawPreviewItem paints one item with them. drawPreviewItems calls these in that
 * order on each draw. Animations write into mAnimParams and mAnimating through listener objects
 * and then redraw the folder icon. When isFirstPage is false, the outgoing and incoming pages are
 * drawn shifted by the page slide offset.
 */
package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.model.x.launcher.R;

import java.util.ArrayList;

public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider extends FolderPreviewStyleProvider {
    /**
     * Shared by every instance and set on the canvas for each preview item before its icon is
     * drawn.
     */
    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0, 3);
    private int mAvailableSpaceInPreview;
    /**
     * Package-visible because the start/end listener built in animateFirstItem sets it; while
     * true, drawPreviewItems draws only mAnimParams instead of the folder's items.
     */
    boolean mAnimating = false;
    /**
     * Scratch params recomputed for each item; computePreviewItemDrawingParams overwrites every
     * position and scale field, so values left by an earlier item or by animateDragView's offsets
     * do not carry over.
     */
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    /**
     * Position, scale and drawable of the item being animated in, written on each frame by the
     * update listener through getAnimParams.
     */
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    private int mIntrinsicIconSize;
    private int mPreviewOffsetX;
    private int mPreviewOffsetY;
    /**
     * Starting at -1 makes the first computePreviewDrawingParams call recompute the layout, since
     * -1 differs from any non-negative width.
     */
    private int mTotalWidth = -1;
    private float iconOtherScale = 1.0f;
    /**
     * Scratch rect that holds a drawable's own bounds so drawPreviewItem can restore them after
     * drawing at preview size.
     */
    private final Rect mOldBounds = new Rect();

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    /**
     * Static accessor the per-frame update listener uses to reach the private mAnimParams.
     */
    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider provider) {
        return provider.mAnimParams;
    }

    /**
     * Draws one item: the canvas is moved to the item's slot plus the preview offset and scaled,
     * the drawable is drawn as an mIntrinsicIconSize square at that origin, then its bounds and
     * the canvas state are restored; a null drawable draws nothing.
     */
    private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float width = params.transX + this.mPreviewOffsetX;
        float height = params.transY + this.mPreviewOffsetY;
        canvas.save();
        canvas.translate(width, height);
        float scale = params.scale;
        canvas.scale(scale, scale);
        Drawable drawable = params.drawable;
        canvas.setDrawFilter(sPreviewFilter);
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            this.mOldBounds.set(bounds);
            int intrinsicSize = this.mIntrinsicIconSize;
            // Bounds are in local, pre-scale units, so the size drawn on screen is
            // mIntrinsicIconSize times params.scale.
            drawable.setBounds(0, 0, intrinsicSize, intrinsicSize);
            drawable.setFilterBitmap(true);
            if (!this.isFirstPage) {
                // Clip the parts of items that slide outside the preview area
                int clipRectRight = this.mIntrinsicIconSize;
                int clipRectLeft = 0;
                float width2 = params.transX;
                float clipRectOffsetThreshold = ((int) (0.03f * clipRectRight)) * 2;
                float scale2 = params.scale;
                float clipRectSize = ((int) (clipRectRight * scale2)) * 2;
                // Clip values are in pre-scale units, so the pixel overshoot is divided by scale.
                // Example: size 100 and scale 0.5 give threshold 2*3 = 6 and clipRectSize 2*50 =
                // 100, so the limit is 106, where column 2 starts; an item at transX 130 keeps
                // right = 100 - 48 = 52, and one at -20 keeps left = 40.
                if (width2 > clipRectOffsetThreshold + clipRectSize) {
                    // Right never drops below 1, and in the other branch left stays at most right
                    // - 1, so the clip keeps at least one unit of width.
                    clipRectRight = Math.max(1, clipRectRight - ((int) ((width2 - (clipRectOffsetThreshold + clipRectSize)) / scale2)));
                } else if (width2 < 0.0f) {
                    clipRectLeft = Math.max(0, Math.min(clipRectRight - 1, (int) (-width2 / scale2)));
                }
                canvas.clipRect(clipRectLeft, 0, clipRectRight, this.mIntrinsicIconSize);
            }
            drawable.draw(canvas);
            drawable.clearColorFilter();
            // The drawable is the one shown by the item's TextView, so its bounds are put back
            // after it is drawn at preview size.
            drawable.setBounds(this.mOldBounds);
        }
        canvas.restore();
    }

    @Override // com.jallevia.launcher.FolderPreviewStyleProvider
    public final void animateDragView(DragLayer dragLayer, DragView dragView, Rect rect, Rect rect2, float scaleRelativeToDragLayer, int index, Runnable runnable) {
        float decelerateFactor;
        float accelerateFactor;
        int[] center = new int[2];
        FolderPreviewStyleProvider$PreviewItemDrawingParams params = computePreviewItemDrawingParams(index, mParams);
        mParams = params;
        float transX = params.transX;
        int offsetX = mPreviewOffsetX;
        // The offsets are added into mParams itself; the next computePreviewItemDrawingParams call
        // overwrites them.
        params.transX = transX + offsetX;
        float transY = params.transY;
        int offsetY = mPreviewOffsetY;
        params.transY = transY + offsetY;
        float halfSize = (params.scale * this.mIntrinsicIconSize) / 2.0f;
        center[0] = Math.round(params.transX + halfSize);
        center[1] = Math.round(mParams.transY + halfSize);
        float itemScale = mParams.scale;
        center[0] = Math.round(center[0] * scaleRelativeToDragLayer);
        center[1] = Math.round(center[1] * scaleRelativeToDragLayer);
        rect2.offset(center[0] - (dragView.getMeasuredWidth() / 2), center[1] - (dragView.getMeasuredHeight() / 2));
        // The item's preview scale expressed in drag-layer terms, passed for both axes.
        float finalScale = itemScale * scaleRelativeToDragLayer;
        decelerateFactor = 2.0f;
        accelerateFactor = 2.0f;
        dragLayer.animateView(dragView, rect, rect2, 0.5f, finalScale, finalScale, 400, new DecelerateInterpolator(decelerateFactor), new AccelerateInterpolator(accelerateFactor), runnable, 0, null);
    }

    @Override // com.jallevia.launcher.FolderPreviewStyleProvider
    public final void computePreviewDrawingParams(int iconSize, int totalWidth) {
        int scaledIconSize;
        FolderIcon folderIcon = mFolderIcon;
        float folderIconScale = folderIcon.getFolderIconScale(folderIcon.getContext(), mFolderIcon.mInfo);
        iconOtherScale = folderIconScale;
        float adjustScale;
        scaledIconSize = (int) (iconSize * folderIconScale);
        // Tablets shrink preview icons to 0.6 of the folder-icon scale; other devices use
        // ADJUST_SCALE_SIZE.
        if(LauncherApplication.getContext().getResources().getBoolean(R.bool.is_tablet))
        {
            adjustScale = iconOtherScale * 0.6f;
        }
        else
        {
            adjustScale = iconOtherScale * FolderPreviewStyleProvider.ADJUST_SCALE_SIZE;
        }
        int adjustedIconSize = (int) (iconSize * adjustScale);
        // The slide distance is 1.2 times the preview size at the adjusted scale, e.g. a preview
        // size of 100 and adjustScale 0.5 give 60.
        FolderPreviewStyleProvider.setSlideDistance( (int) (FolderIcon$FolderRingAnimator.sPreviewSize * adjustScale * 1.2f));
        if (mIntrinsicIconSize != adjustedIconSize || mTotalWidth != totalWidth) {
            mIntrinsicIconSize = adjustedIconSize;
            mTotalWidth = totalWidth;
            // The preview area inside its padding, at the folder-icon scale; 72% of it is later
            // shared by three icon columns.
            mAvailableSpaceInPreview = (int) ((FolderIcon$FolderRingAnimator.sPreviewSize - (FolderIcon$FolderRingAnimator.sPreviewPadding * 2)) * iconOtherScale);
            // A desktop folder in landscape uses its own offset formulas and returns early,
            // skipping the formulas below.
            if (LauncherAppState.getInstance(mFolderIcon.getContext()).getDynamicGrid().getDeviceProfile().isLandscape && mFolderIcon.mFolder.mInfo.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                float usedSpace = 0.72f * this.mAvailableSpaceInPreview;
                float iconsWidth = this.mIntrinsicIconSize * 3;
                float x = mFolderIcon.mPreviewBackground.getX();
                // The grid width here is three icons plus 3% gaps scaled to usedSpace, which
                // reduces to 1.03 * usedSpace; it is combined with the background's width and x.
                this.mPreviewOffsetX = (int) androidx.constraintlayout.core.a_2.B(mFolderIcon.mPreviewBackground.getWidth(), (iconsWidth * 0.03f + iconsWidth) * (usedSpace / iconsWidth), 2.0F, x);
                float y = mFolderIcon.mPreviewBackground.getY() - mFolderIcon.getPaddingTop();
                // Centres two rows of usedSpace/3 each, plus one 3% gap, inside scaledIconSize,
                // then adds the background's y less the icon's top padding.
                this.mPreviewOffsetY = (int) ((scaledIconSize - (((0.72f * this.mAvailableSpaceInPreview) / 3.0f) * 2.0f) - (this.mIntrinsicIconSize * 0.03f)) / 2.0f + y);
                return;
            }
            // itemSize equals mIntrinsicIconSize times the scale from
            // computePreviewItemDrawingParams, i.e. the drawn size of one icon; the offsets are
            // built from the width left after three icons and the height left after two rows.
            float itemSize = this.mAvailableSpaceInPreview * 0.72f / 3.0f;
            this.mPreviewOffsetX = (int) androidx.constraintlayout.core.a_2.y(this.mIntrinsicIconSize, 0.06f, totalWidth - (3.0f * itemSize), 2.0f);
            this.mPreviewOffsetY = (int) androidx.constraintlayout.core.a_2.y(this.mIntrinsicIconSize, 0.03f, scaledIconSize - (itemSize * 2.0f), 2.0f);
        }
    }

    @Override // com.jallevia.launcher.FolderPreviewStyleProvider
    public final void drawPreviewItems(Canvas canvas) {
        if (mFolderIcon.mInfo.customIcon) {
            return;
        }
        Folder folder = mFolderIcon.mFolder;
        if ((folder == null) || ((folder.getItemCount() == 0) && !mAnimating)) {
            return;
        }
        new ArrayList();
        ArrayList<View> currentPageItem;
        FolderPagedView mFolderPagedView = folder.mFolderPagedView;
        // Off the first page, the previous page's items, up to six, are drawn first, shifted by
        // mCurrentPageItemsTransX as they slide.
        if (mFolderPagedView != null && !this.isFirstPage) {
            ArrayList<View> currentPageView = mCurrentPageView;
            if (currentPageView != null && currentPageView.size() > 0) {
                ArrayList<View> pageViews = mCurrentPageView;
                int size = Math.min(pageViews.size(), 6);
                // Index 1 of getCompoundDrawables is the top drawable, used as the item's icon;
                // the first one sizes the layout before any positions are computed.
                computePreviewDrawingParams(((TextView) pageViews.get(0)).getCompoundDrawables()[1]);
                for (int index = 0; index < size; index++) {
                    Drawable drawable = ((TextView) pageViews.get(index)).getCompoundDrawables()[1];
                    FolderPreviewStyleProvider$PreviewItemDrawingParams params = computePreviewItemDrawingParams(index, mParams);
                    mParams = params;
                    params.drawable = drawable;
                    params.transX += mCurrentPageItemsTransX;
                    drawPreviewItem(canvas, params);
                }
            }
        }

        // The folder's current items are drawn next, so they paint over the outgoing page.
        currentPageItem = folder.getItemsInReadingOrder();
        Drawable firstDrawable = null;
        // The layout is sized from the animating drawable while animating, otherwise from the
        // first item; with no items and no animation it keeps its last values.
        if (mAnimating) {
            firstDrawable = mAnimParams.drawable;
            computePreviewDrawingParams(firstDrawable);
        } else if (currentPageItem.size() > 0) {
            firstDrawable = ((TextView) currentPageItem.get(0)).getCompoundDrawables()[1];
            computePreviewDrawingParams(firstDrawable);
        }
        int index = 0;
        if (!mAnimating) {
            for (int itemCount = Math.min(currentPageItem.size(), 6); index < itemCount; index++) {
                Drawable itemDrawable = ((TextView) currentPageItem.get(index)).getCompoundDrawables()[1];
                FolderPreviewStyleProvider$PreviewItemDrawingParams params = computePreviewItemDrawingParams(index, mParams);
                mParams = params;
                params.drawable = itemDrawable;
                // On later pages the incoming items start one slide distance to the left of the
                // outgoing ones, so they sit in their slots once mCurrentPageItemsTransX reaches
                // the slide distance.
                params.transX += isFirstPage ? 0.0f : mCurrentPageItemsTransX - FolderPreviewStyleProvider.getSlideDistance();
                drawPreviewItem(canvas, mParams);
            }
            return;
        }
        // While animating, only the item being added is drawn, from mAnimParams.
        drawPreviewItem(canvas, mAnimParams);
    }

    @Override // com.jallevia.launcher.FolderPreviewStyleProvider
    public final void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter animatorListenerAdapter) {
        computePreviewDrawingParams(drawable);
        FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
        float intrinsicWidth = (mAvailableSpaceInPreview - drawable.getIntrinsicWidth()) / 2;
        int intrinsicHeight = (mAvailableSpaceInPreview - drawable.getIntrinsicHeight()) / 2;
        float paddingTop = intrinsicHeight + (mFolderIcon.mFolderName.getPaddingTop() / 2);
        mAnimParams.drawable = drawable;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Variant 1 selects the 2x3 branch of the update listener, and variant 2 selects the 2x3
        // branch of the start/end listener, which sets and clears mAnimating.
        animator.addUpdateListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7(this, intrinsicWidth, finalParams, paddingTop, 1));
        animator.addListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$8(this, animatorListenerAdapter, 2));
        animator.setDuration(duration);
        animator.start();
    }

    @Override // com.jallevia.launcher.FolderPreviewStyleProvider
    public final void animateSlideAwayCurrent(boolean instant) {
        ValueAnimator animator;
        long duration;
        if (instant) {
            animator = ValueAnimator.ofFloat(0.0f, 0.0f);
            animator.addUpdateListener(new DragView$2(this, 1));
            animator.addListener(new BubbleTextView$4(this, 1));
            duration = 100;
        } else {
            animator = ValueAnimator.ofFloat(0.0f, FolderPreviewStyleProvider.getSlideDistance());
            animator.addUpdateListener(new Launcher$61(this, 2));
            animator.addListener(new Cling$4(this, 3));
            duration = 500;
        }
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Maps an item index to its translation and scale, filling params when given and otherwise
     * allocating, and always sets overlayAlpha to 255. The scale fits three icons into 72% of the
     * preview space: space 150 and size 36 give 108/108 = 1.0. It needs mIntrinsicIconSize set by
     * computePreviewDrawingParams; while that is 0 the float division gives Infinity or NaN.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float transX;
        float transY;
        float usedSpace = this.mAvailableSpaceInPreview * 0.72f;
        float scale = usedSpace / (this.mIntrinsicIconSize * 3);
        FolderIcon folderIcon = mFolderIcon;
        if (index < 6) {
            // Up to six items in three columns and two rows
            float offsetX = index % 3;
            float offsetY = index / 3;
            transX = offsetX * 0.03f * this.mIntrinsicIconSize + this.mIntrinsicIconSize * scale * offsetX;
            transY = offsetY * 0.03f * this.mIntrinsicIconSize + (this.mIntrinsicIconSize * scale * offsetY + folderIcon.mFolderName.getPaddingTop());
        } else {
            // Every index from 6 up gets the same position, with equal x and y terms; y only adds
            // half the name's top padding.
            transX = androidx.constraintlayout.core.a_2.y(scale, this.mIntrinsicIconSize, this.mAvailableSpaceInPreview, 2.0f);
            transY = androidx.constraintlayout.core.a_2.y(scale, this.mIntrinsicIconSize, this.mAvailableSpaceInPreview, 2.0f)
                    + folderIcon.mFolderName.getPaddingTop() / 2;
        }
        if (params == null) {
            return new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, transY, scale, 255);
        }
        params.transX = transX;
        params.transY = transY;
        params.scale = scale;
        params.overlayAlpha = 255;
        return params;
    }

    @Override // com.jallevia.launcher.FolderPreviewStyleProvider
    public final int getPreviewBackground() {
        return R.drawable.portal_ring_inner_holo;
    }

    @Override // com.jallevia.launcher.FolderPreviewStyleProvider
    public final int getStyle() {
        return 3;
    }
}
