package com.jallevia.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/**
 * Lets the user draw a new unlock pattern for the hidden apps: the dots of a 3 x 3 grid tapped in
 * order, at least four, drawn twice; it is stored when both agree.
 */
public class ChooseLockPattern extends Activity {
    static final int MIN_DOTS = 4;

    private final StringBuilder mPattern = new StringBuilder();
    private String mFirstPattern;
    private TextView mTitle;

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    /** Fills the grid with nine dots that add their number to {@code pattern} when tapped. */
    static void bindPatternGrid(Activity activity, StringBuilder pattern) {
        GridLayout grid = activity.findViewById(R.id.lock_pattern_grid);
        grid.removeAllViews();
        for (int i = 1; i <= 9; i++) {
            Button dot = new Button(activity);
            dot.setText(String.valueOf(i));
            dot.setTextColor(Color.WHITE);
            dot.setBackgroundColor(Color.GRAY);
            dot.setMinWidth(0); // not a button's 88 dp: three in a row fit a small phone
            dot.setMinimumWidth(0);
            String number = String.valueOf(i);
            dot.setOnClickListener(v -> {
                if (pattern.indexOf(number) < 0) {
                    pattern.append(number);
                    v.setBackgroundColor(0xFF1E88E5);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(16, 16, 16, 16);
            grid.addView(dot, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_activity);
        mTitle = findViewById(R.id.lock_pattern_title);
        mTitle.setText(R.string.lock_pattern_draw);
        bindPatternGrid(this, mPattern);
        findViewById(R.id.lock_pattern_clear).setOnClickListener(v -> clear(R.string.lock_pattern_draw));
        findViewById(R.id.lock_pattern_next).setOnClickListener(v -> next());
    }

    private void next() {
        if (mPattern.length() < MIN_DOTS) {
            mTitle.setText(R.string.lock_pattern_too_short);
        } else if (mFirstPattern == null) {
            mFirstPattern = mPattern.toString();
            clear(R.string.lock_pattern_confirm);
        } else if (mFirstPattern.contentEquals(mPattern)) {
            SettingData.setCommonChangeUnlockPattern(this, mFirstPattern);
            setResult(RESULT_OK);
            finish();
        } else {
            mFirstPattern = null;
            clear(R.string.lock_pattern_mismatch);
        }
    }

    private void clear(int message) {
        mPattern.setLength(0);
        mTitle.setText(message);
        bindPatternGrid(this, mPattern);
    }
}
