package settings;

import android.os.Bundle;

import com.liblauncher.ToolbarActivity;

import app.click2.ActionClickListener2;

/** Base of the settings screens: the toolbar's back button finishes the screen. */
public class BaseSetting extends ToolbarActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            mToolbar.setNavigationOnClickListener(new ActionClickListener2(this, 6));
        }
    }
}
