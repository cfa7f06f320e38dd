package com.jallevia.widget.rahmen;

import androidx.appcompat.app.AppCompatActivity;

/** Picks the photos of a photo-frame widget (extra "widget_id"). */
public class SelectPhotoHideActivity extends AppCompatActivity {

}
