package settings;

import androidx.appcompat.app.AppCompatActivity;

/** Lists the audio apps (extra isOpenByCenter). */
public class AllSupportAudioAppActivity extends AppCompatActivity {

}
