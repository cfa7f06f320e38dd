/*
 * Shows the same dot grid as ChooseLockPattern, collects the tapped digits in mPattern and
 * compares them with the stored pattern when Next is pressed. A match finishes with RESULT_OK and
 * hands back the package extra it was started with. A mismatch clears the input and asks again, so
 * the screen stays open until a match or back.
 */
package com.jallevia.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/** Asks for the unlock pattern before the hidden apps open; a right pattern answers RESULT_OK. */
public class UnlockPatternActivity extends Activity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_PACKAGE = "extra_package";

    private final StringBuilder mPattern = new StringBuilder();

    public static void startUnlockActivity(Activity activity, String title, String packageName, int requestCode) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PACKAGE, packageName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_activity);
        TextView title = findViewById(R.id.lock_pattern_title);
        String text = getIntent().getStringExtra(EXTRA_TITLE);
        // With no title extra (startBehindPattern passes null), the draw prompt is shown.
        title.setText(text != null ? text : getString(R.string.lock_pattern_draw));
        ChooseLockPattern.bindPatternGrid(this, mPattern);
        findViewById(R.id.lock_pattern_clear).setOnClickListener(v -> {
            mPattern.setLength(0);
            // Rebuilding the grid also turns the tapped dots back to gray.
            ChooseLockPattern.bindPatternGrid(this, mPattern);
        });
        findViewById(R.id.lock_pattern_next).setOnClickListener(v -> {
            if (SettingData.getCommonChangeUnlockPattern(this).contentEquals(mPattern)) {
                // The package extra given at start is returned as is, null included.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PACKAGE, getIntent().getStringExtra(EXTRA_PACKAGE)));
                finish();
            } else {
                // Input is cleared before the retry, so a wrong attempt's digits never carry into
                // the next one.
                mPattern.setLength(0);
                title.setText(R.string.lock_pattern_wrong);
                ChooseLockPattern.bindPatternGrid(this, mPattern);
            }
        });
    }
}
