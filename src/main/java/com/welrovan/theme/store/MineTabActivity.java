package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

/** The "mine" tabs of the theme store. */
public class MineTabActivity extends AppCompatActivity {

    public final List<Object> tabs = new ArrayList<>();
    public Object currentTab;

    public void selectTab(int index) {
        throw new UnsupportedOperationException("pending");
    }
}
