/*
 * Wraps a platform Dialog with no title bar whose content is the material_dialog layout, and looks
 * up the title, message, custom-view frame and positive button once in the constructor. Each
 * setter fills one part and makes it visible, so any part never set keeps the visibility the
 * layout gives it. Callers set the parts they need and then call show. mDialog is public for
 * anything the wrapper does not cover.
 */
package com.jallevia.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.x.launcher.R;

/**
 * The launcher's dialog: a title, a message or a custom view, and a positive button whose click
 * listener is called with the button.
 */
public class MaterialDialog {
    public final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mMessage;
    private final FrameLayout mCustomViewFrame;
    private final Button mPositiveButton;

    public MaterialDialog(Context context) {
        mDialog = new Dialog(context);
        // The platform requires the window feature to be requested before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.material_dialog);
        mTitle = mDialog.findViewById(R.id.material_dialog_title);
        mMessage = mDialog.findViewById(R.id.material_dialog_message);
        mCustomViewFrame = mDialog.findViewById(R.id.material_dialog_custom_view);
        mPositiveButton = mDialog.findViewById(R.id.material_dialog_positive);
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(int messageRes) {
        mMessage.setText(messageRes);
        mMessage.setVisibility(View.VISIBLE);
    }

    public void setView(View view) {
        // Clearing first makes a second setView replace the earlier view instead of adding to it.
        mCustomViewFrame.removeAllViews();
        // The custom view fills the frame's width and takes its own height.
        mCustomViewFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mCustomViewFrame.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        mPositiveButton.setText(textRes);
        // Only the given listener runs on a click. The dialog is not dismissed unless the listener
        // calls dismiss.
        mPositiveButton.setOnClickListener(listener);
        mPositiveButton.setVisibility(View.VISIBLE);
    }

    public void setBackground(Drawable background) {
        mDialog.getWindow().setBackgroundDrawable(background);
    }

    /** Shows the custom view without the dialog's own background. */
    public void removeBackground() {
        // A transparent drawable replaces the window background, so only the content draws.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
