package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/** Draws a folder icon's preview of its items in one style (grid, stack, ...). */
public abstract class FolderPreviewStyleProvider {
    public static final int STYLE_GRID2 = 0;
    public static final int STYLE_GRID3 = 1;
    public static final int STYLE_STACK = 2;
    public static final int STYLE_GRID2X3 = 3;
    public static final int STYLE_CLIPPED = 4;

    /** How much smaller than the icon the preview items are drawn. */
    public static float ADJUST_SCALE_SIZE = 1.0f;
    /** How far the current page's items slide when the preview moves to the next page. */
    private static int sSlideDistance;

    public final FolderIcon mFolderIcon;
    /** Whether the preview shows the folder's first page. */
    public boolean isFirstPage = true;
    /** The item views of the page the preview shows. */
    public ArrayList<View> mCurrentPageView = new ArrayList<>();
    /** The x offset of the current page's items while they slide away. */
    public float mCurrentPageItemsTransX;

    /** The size the items' icons are drawn at before they are scaled into the preview. */
    protected int mIntrinsicIconSize;
    /** The side of the square inside the preview's padding that the items share. */
    protected float mAvailableSpace;
    /** Where that square starts in the folder icon. */
    protected float mPreviewOffsetX;
    protected float mPreviewOffsetY;
    protected FolderPreviewStyleProvider$PreviewItemDrawingParams mParams =
            new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    private final Rect mOldBounds = new Rect();

    public FolderPreviewStyleProvider(FolderIcon folderIcon) {
        mFolderIcon = folderIcon;
    }

    /** The provider of a folder preview style. */
    public static FolderPreviewStyleProvider create(FolderIcon folderIcon, int style) {
        switch (style) {
            case STYLE_GRID3:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider(folderIcon);
            case STYLE_STACK:
                return new FolderPreviewStyleProvider$FolderPreviewStyleStackProvider(folderIcon);
            case STYLE_GRID2X3:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider(folderIcon);
            case STYLE_CLIPPED:
                return new FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider(folderIcon);
            default:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider(folderIcon);
        }
    }

    public static void setSlideDistance(int distance) {
        sSlideDistance = distance;
    }

    public static float getSlideDistance() {
        return sSlideDistance;
    }

    /** Computes the drawing params for an item drawable of the preview's current size. */
    public void computePreviewDrawingParams(Drawable drawable) {
        computePreviewDrawingParams(drawable.getIntrinsicWidth(), mFolderIcon.getMeasuredWidth());
    }

    /** Sizes the preview to the folder icon: the preview stands centred in its top padding. */
    protected void computePreview(int iconSize, int totalWidth) {
        float scale = mFolderIcon.getFolderIconScale(mFolderIcon.getContext(), mFolderIcon.mInfo);
        float previewSize = FolderIcon$FolderRingAnimator.sPreviewSize * scale;
        float padding = FolderIcon$FolderRingAnimator.sPreviewPadding * scale;
        mIntrinsicIconSize = iconSize;
        mAvailableSpace = previewSize - 2 * padding;
        mPreviewOffsetX = (totalWidth - previewSize) / 2 + padding;
        mPreviewOffsetY = mFolderIcon.mFolderName.getPaddingTop() + padding;
        setSlideDistance((int) previewSize);
    }

    /** Item index of a grid of {@code columns}, a gap of {@code gap} of a cell around each (null: new params). */
    protected FolderPreviewStyleProvider$PreviewItemDrawingParams gridParams(int index, int columns, float gap,
            FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float cell = mAvailableSpace / columns;
        params = params == null ? new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0) : params;
        params.scale = cell * (1 - gap) / mIntrinsicIconSize;
        params.transX = (index % columns) * cell + cell * gap / 2;
        params.transY = (index / columns) * cell + cell * gap / 2;
        params.overlayAlpha = 255;
        return params;
    }

    /** The icon of an item view of the folder (drawn above its name). */
    protected static Drawable iconOf(View item) {
        return ((TextView) item).getCompoundDrawables()[1];
    }

    /** Draws one item where its params put it in the preview. */
    protected void drawItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        Drawable drawable = params.drawable;
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.translate(mPreviewOffsetX + params.transX, mPreviewOffsetY + params.transY);
        canvas.scale(params.scale, params.scale);
        mOldBounds.set(drawable.getBounds());
        drawable.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
        drawable.setAlpha(params.overlayAlpha);
        drawable.draw(canvas);
        drawable.setAlpha(255);
        drawable.setBounds(mOldBounds);
        canvas.restore();
    }

    /**
     * Draws the folder's first {@code max} items (the last first, so the first is on top) where
     * {@code place} puts them; while the first item animates, only {@code animParams}.
     */
    protected void drawItems(Canvas canvas, int max, boolean animating, FolderPreviewStyleProvider$PreviewItemDrawingParams animParams,
            BiFunction<Integer, FolderPreviewStyleProvider$PreviewItemDrawingParams, FolderPreviewStyleProvider$PreviewItemDrawingParams> place) {
        Folder folder = mFolderIcon.mFolder;
        if (mFolderIcon.mInfo.customIcon || folder == null || (folder.getItemCount() == 0 && !animating)) {
            return;
        }
        if (animating) {
            computePreviewDrawingParams(animParams.drawable);
            drawItem(canvas, animParams);
            return;
        }
        ArrayList<View> items = folder.getItemsInReadingOrder();
        int count = Math.min(max, items.size());
        if (count > 0) {
            computePreviewDrawingParams(iconOf(items.get(0)));
        }
        // Closed on a later page, that page's items slide away and the first page's slide in.
        for (int i = isFirstPage ? -1 : Math.min(max, mCurrentPageView.size()) - 1; i >= 0; i--) {
            mParams = place.apply(i, mParams);
            mParams.drawable = iconOf(mCurrentPageView.get(i));
            mParams.transX += mCurrentPageItemsTransX;
            drawItem(canvas, mParams);
        }
        for (int i = count - 1; i >= 0; i--) {
            mParams = place.apply(i, mParams);
            mParams.drawable = iconOf(items.get(i));
            mParams.transX += isFirstPage ? 0.0f : mCurrentPageItemsTransX - getSlideDistance();
            drawItem(canvas, mParams);
        }
    }

    /** The folder closed on a later page: the preview shows that page's items, then slides them away. */
    public void slideAwayPage(List<View> pageItems, boolean instant) {
        mCurrentPageView = new ArrayList<>(pageItems);
        isFirstPage = false;
        mCurrentPageItemsTransX = 0.0f;
        animateSlideAwayCurrent(instant);
    }

    /** Slides the shown page's items away; a style that shows no page but the first ends at once. */
    public void animateSlideAwayCurrent(boolean instant) {
        finishSlideAway();
    }

    /**
     * A grid style's slide: {@code instant} runs {@code instantFrame} on a 0-to-0 animator for
     * 100 ms, else {@code frame} from 0 to the slide distance over 500 ms.
     */
    protected void slideAway(boolean instant, ValueAnimator.AnimatorUpdateListener instantFrame, ValueAnimator.AnimatorUpdateListener frame) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, instant ? 0.0f : getSlideDistance());
        animator.addUpdateListener(instant ? instantFrame : frame);
        animator.addListener(instant ? new BubbleTextView$4(this, 1) : new Cling$4(this, 3));
        animator.setDuration(instant ? 100 : 500);
        animator.start();
    }

    /** The end of the slide-away: the preview shows the folder's first page again, at rest. */
    public final void finishSlideAway() {
        isFirstPage = true;
        mCurrentPageView.clear();
        mCurrentPageItemsTransX = 0.0f;
        mFolderIcon.invalidate();
    }

    /**
     * The first item moves from the middle of the preview, at full size, into its place; as a
     * value animator of {@code update} frames and {@code listener}.
     */
    protected void animateFirst(Drawable drawable, int duration, final FolderPreviewStyleProvider$PreviewItemDrawingParams animParams,
            final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, AnimatorListenerAdapter listener) {
        final float transX0 = (mAvailableSpace - drawable.getIntrinsicWidth()) / 2;
        final float transY0 = (mAvailableSpace - drawable.getIntrinsicHeight()) / 2;
        animParams.drawable = drawable;
        animParams.overlayAlpha = 255;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(animation -> {
            float fraction = (Float) animation.getAnimatedValue();
            animParams.transX = transX0 + (finalParams.transX - transX0) * fraction;
            animParams.transY = transY0 + (finalParams.transY - transY0) * fraction;
            animParams.scale = 1.0f + (finalParams.scale - 1.0f) * fraction;
            mFolderIcon.invalidate();
        });
        animator.addListener(listener);
        animator.setDuration(duration);
        animator.start();
    }

    /** Flies a dropped item's drag view from {@code from} into its place ({@code params}) in the preview. */
    protected void animateDragViewTo(DragLayer dragLayer, DragView dragView, Rect from, Rect to, float scaleRelativeToDragLayer,
            FolderPreviewStyleProvider$PreviewItemDrawingParams params, Runnable onComplete) {
        float halfSize = params.scale * mIntrinsicIconSize / 2;
        int centerX = Math.round((mPreviewOffsetX + params.transX + halfSize) * scaleRelativeToDragLayer);
        int centerY = Math.round((mPreviewOffsetY + params.transY + halfSize) * scaleRelativeToDragLayer);
        to.offset(centerX - dragView.getMeasuredWidth() / 2, centerY - dragView.getMeasuredHeight() / 2);
        float finalScale = params.scale * scaleRelativeToDragLayer;
        dragLayer.animateView(dragView, from, to, 0.5f, finalScale, finalScale, 400, new DecelerateInterpolator(2.0f),
                new AccelerateInterpolator(2.0f), onComplete, 0, null);
    }

    public abstract void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onComplete);

    public abstract void computePreviewDrawingParams(int iconSize, int totalWidth);

    public abstract void drawPreviewItems(Canvas canvas);

    public abstract void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener);

    public abstract int getPreviewBackground();

    public abstract int getStyle();
}
