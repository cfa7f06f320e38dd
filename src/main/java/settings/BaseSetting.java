package settings;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the settings screens. */
public class BaseSetting extends AppCompatActivity {

}
