package com.liblauncher.freestyle;

import androidx.appcompat.app.AppCompatActivity;
import freestyle.BaseFreeStyleAdapter;
import java.util.ArrayList;
import java.util.List;

/** The settings of a free-style widget. */
public class FreeStyleSettingActivity extends AppCompatActivity {

    public BaseFreeStyleAdapter adapter;
    public int styleId;
    public List apps = new ArrayList();
    public int appWidgetId;
    public int desktopIconSize;
}
