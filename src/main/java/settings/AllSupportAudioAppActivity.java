/*
 * Lists the labels of the apps that ControlCenterPanel.queryAudioApps returns. A tap stores the
 * tapped package as the player in the control-center preferences, may launch it, and closes the
 * screen.
 */
package settings;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import java.util.ArrayList;
import java.util.List;

import media.ChatFileStore;

/**
 * Lists the audio apps; the one tapped becomes the control center's music player (and opens when
 * the list was opened from the control center, extra isOpenByCenter).
 */
public class AllSupportAudioAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cc_choose_player);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = ControlCenterPanel.queryAudioApps(this);
        // Labels are added in the order of apps, so a list position also indexes apps: row 2 maps
        // to apps.get(2).
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : apps) {
            labels.add(info.loadLabel(pm));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String pkg = apps.get(position).activityInfo.packageName;
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // finish() right after does not lose the choice.
            getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE).edit().putString(ChatFileStore.KEY_PLAYER, pkg).apply();
            // A package with no launch intent is still saved, just not started.
            if (getIntent().getBooleanExtra("isOpenByCenter", false) && pm.getLaunchIntentForPackage(pkg) != null) {
                startActivity(pm.getLaunchIntentForPackage(pkg));
            }
            finish();
        });
        setContentView(list);
    }
}
