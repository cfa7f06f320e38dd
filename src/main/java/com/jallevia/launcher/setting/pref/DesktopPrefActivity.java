package com.jallevia.launcher.setting.pref;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.click2.PrefDialogClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/** The desktop settings screen: the desktop grid, rows x columns, set in a two-picker dialog. */
public class DesktopPrefActivity extends AppCompatActivity {
    private TextView mGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desktop_pref_activity);
        mGridView = findViewById(R.id.desktop_pref_grid);
        showGridSize();
        mGridView.setOnClickListener(v -> showGridSizeDialog());
    }

    private void showGridSize() {
        mGridView.setText(getString(R.string.pref_desktop_grid_title) + "  " + SettingData.getDesktopGridRow(this)
                + " x " + SettingData.getDesktopGridColumn(this));
    }

    /** Rows and columns range from 3 to 10. */
    private void showGridSizeDialog() {
        Dialog dialog = new MaterialAlertDialogBuilder(this).setTitle(R.string.pref_desktop_grid_title)
                .setView(R.layout.two_number_picker_preference_layout)
                .setPositiveButton(R.string.confirm, new PrefDialogClickListener(4, this, this))
                .setNegativeButton(R.string.cancel, null).show();
        NumberPicker rows = dialog.findViewById(R.id.picker1);
        rows.setMinValue(3);
        rows.setMaxValue(10);
        rows.setValue(SettingData.getDesktopGridRow(this));
        ((TextView) dialog.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columns = dialog.findViewById(R.id.picker2);
        columns.setMinValue(3);
        columns.setMaxValue(10);
        columns.setValue(SettingData.getDesktopGridColumn(this));
        ((TextView) dialog.findViewById(R.id.title2)).setText(R.string.column);
    }

    public static void handleDialogClick(DesktopPrefActivity activity, Activity host, DialogInterface dialog) {
        NumberPicker rows = ((Dialog) dialog).findViewById(R.id.picker1);
        NumberPicker columns = ((Dialog) dialog).findViewById(R.id.picker2);
        SettingData.setDesktopGridSize(host, rows.getValue(), columns.getValue());
        activity.showGridSize();
        dialog.dismiss();
    }
}
