package com.liblauncher.freestyle;

import android.content.Context;
import com.liblauncher.freestyle.bean.FreeStyleItemBean;
import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;

/** Picks the style of a free-style widget. */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {
    /** The styles offered, loaded from the style list. */
    public final ArrayList<FreeStyleItemBean> styles = new ArrayList<>();

    public static void startStyleSelect(Context context, int styleId, int sizePx) {
        throw new UnsupportedOperationException("pending");
    }
}
