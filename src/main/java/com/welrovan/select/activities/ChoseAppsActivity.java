/*
 * Holds the picked apps in a list that starts empty, and a click position that starts at 0.
 */
package com.welrovan.select.activities;

import android.os.Parcelable;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

/** Chooses apps for a launcher feature. */
public class ChoseAppsActivity extends AppCompatActivity {

    public ArrayList<Parcelable> selectedApps = new ArrayList<>();
    public int clickPosition;
}
