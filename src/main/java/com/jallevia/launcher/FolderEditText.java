package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class FolderEditText
extends EditText {

    /**
     * Set only by showSoftInputFromWindow. Until then, losing focus leaves the soft input mode
     * unchanged.
     */
    private Activity activity;
    private Folder mFolder;

    public FolderEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FolderEditText(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused && this.activity != null) {
            // The keyboard closes when the name field loses focus; SOFT_INPUT_STATE_ALWAYS_HIDDEN
            // keeps it closed when the window gets its focus again.
            this.activity.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(getWindowToken(), 0);
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // Back is seen here before the IME consumes it, and needs setFolder to have been called
        // first. The event still goes on to super.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.mFolder.doneEditingFolderName();
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    public final void setFolder(Folder folder) {
        this.mFolder = folder;
    }

    public final void showSoftInputFromWindow(Activity activity) {
        this.activity = activity;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        // This opens the keyboard for the focused field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
