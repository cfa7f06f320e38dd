package com.jallevia.launcher;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.WordLocaleUtils;
import com.model.x.launcher.R;

/**
 * The vertical ("N Style") page of the drawer: its rows keep the height of a paged drawer's rows
 * and scroll up and down. With the quick A-Z bar setting on, the drawer's letter bar scrolls it
 * to the first app of the letter touched.
 */
public class AppsCustomizeCellLayoutNVertical extends CellLayout {
    /** The letters of the bar; "#" stands for labels that do not start with a letter. */
    private static final String SECTIONS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private FastScrollCallback mFastScrollCallback;
    /** The rows that fit the page's height. */
    private final int mRowsShown;
    private final int mTouchSlop;
    private float mLastY;
    private ViewGroup mFastScrollBar;

    public AppsCustomizeCellLayoutNVertical(Context context, int rowsShown) {
        super(context);
        mRowsShown = rowsShown;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static FastScrollCallback getFastScrollCallback(AppsCustomizeCellLayoutNVertical layout) {
        return layout.mFastScrollCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height * mCountY / mRowsShown, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mShortcutsAndWidgets.layout(0, 0, r - l, mShortcutsAndWidgets.getMeasuredHeight());
        // A place kept from a longer list goes no further than its end.
        scrollToY(getScrollY());
    }

    /** Takes the touch from an icon once the finger moves up or down. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The first finger lifts while another stays: the move is measured from the one staying, as in onTouchEvent.
        boolean firstUp = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || firstUp) {
            mLastY = ev.getY(firstUp ? 1 : 0);
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mLastY) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The drawer's pages keep to this scroll, however the finger drifts sideways.
            getParent().requestDisallowInterceptTouchEvent(true);
            scrollToY(getScrollY() + (int) (mLastY - ev.getY()));
        }
        // The first finger lifts while another stays: the scroll goes on with that one, from where it is.
        mLastY = ev.getY(ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0 ? 1 : 0);
        return true;
    }

    private void scrollToY(int y) {
        scrollTo(0, Math.max(0, Math.min(y, mShortcutsAndWidgets.getHeight() - getHeight())));
    }

    /** Shows the drawer's letter bar, as the setting says, and has it scroll this page. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFastScrollBar = getRootView().findViewById(R.id.apps_customize_fast_scroll_bar);
        TextView shownLetter = getRootView().findViewById(R.id.apps_customize_fast_scroll_letter);
        mFastScrollBar.removeAllViews();
        for (int i = 0; i < SECTIONS.length(); i++) {
            TextView letter = new TextView(getContext());
            letter.setText(SECTIONS.substring(i, i + 1));
            letter.setGravity(Gravity.CENTER);
            letter.setTextColor(SettingData.getDrawerIconLabelColor(getContext()));
            mFastScrollBar.addView(letter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        mFastScrollBar.setOnTouchListener((bar, ev) -> onFastScroll(bar, ev, shownLetter));
        mFastScrollBar.setVisibility(SettingData.getDrawerEnableQuickAZBar(getContext()) ? VISIBLE : GONE);
        mFastScrollCallback = () -> shownLetter.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        mFastScrollBar.setVisibility(GONE);
        super.onDetachedFromWindow();
    }

    /**
     * The finger on the letter bar: the letter under it shows large and the page scrolls to the
     * first app whose label starts with it; the end of the touch hides the letter (Folder$7 case 1).
     */
    private boolean onFastScroll(View bar, MotionEvent ev, TextView shownLetter) {
        int section = Math.max(0, Math.min(SECTIONS.length() - 1, (int) (ev.getY() * SECTIONS.length() / bar.getHeight())));
        String letter = SECTIONS.substring(section, section + 1);
        shownLetter.setText(letter);
        shownLetter.setVisibility(VISIBLE);
        for (View child : getAllChildInReadingOrder()) {
            if (child instanceof PagedViewIcon
                    && letter.equals(WordLocaleUtils.getIntance().getFirstLetter(((PagedViewIcon) child).getText().toString()))) {
                scrollToY(child.getTop());
                break;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            post(new Folder$7(this, 1));
        }
        return true;
    }

    /** Told when a fast scroll has ended. */
    public interface FastScrollCallback {
        void onFastScrollCompleted();
    }
}
