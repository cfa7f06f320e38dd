package com.jallevia.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.model.x.launcher.R;

/** The home screen: the HOME activity that shows the desktop. */
public class Launcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
    }
}
