package com.welrovan.select.activities;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

/** Selects apps from a list. */
public class SelectAppsActivity extends AppCompatActivity {

    public static List<Object> appList = new ArrayList<>();
    public static List<Object> appItems = appList;
    public boolean confirmEnabled;
    public int minSelectCount;
    public int maxSelectCount;
    public String title;
    public TextView titleView;
}
