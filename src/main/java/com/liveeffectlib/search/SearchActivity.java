package com.liveeffectlib.search;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

/** The live wallpaper search screen. */
public class SearchActivity extends AppCompatActivity {

    public static final List<Object> allItems = new ArrayList<>();
}
