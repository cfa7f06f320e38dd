package com.jallevia.launcher.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.feedback_client.MainActivity;
import com.model.x.launcher.R;

/**
 * Help and feedback. Extra show_or_hide_title 101 shows the title; switch_webview_select 201 shows
 * the help text, any other value goes straight on to the feedback chat.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        Intent intent = getIntent();
        findViewById(R.id.help_title).setVisibility(
                intent.getIntExtra("show_or_hide_title", 101) == 101 ? View.VISIBLE : View.GONE);
        findViewById(R.id.help_feedback).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));
        if (intent.getIntExtra("switch_webview_select", 201) != 201) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
