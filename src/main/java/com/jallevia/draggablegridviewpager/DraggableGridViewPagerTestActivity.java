package com.jallevia.draggablegridviewpager;

import androidx.appcompat.app.AppCompatActivity;
import com.jallevia.launcher.data.DrawerResortManager;
import java.util.ArrayList;
import java.util.Collection;

/** The drawer's custom sort screen. */
public class DraggableGridViewPagerTestActivity extends AppCompatActivity {

    public DrawerResortManager resortManager;
    public final Collection<DrawerResortManager.SortApps> insertQueue = new ArrayList<>();
    public final Collection<DrawerResortManager.SortApps> updateQueue = new ArrayList<>();
}
