package musicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallevia.launcher.LauncherApplication;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.model.x.launcher.R;

import app.ui.action.MultiActionClickListener;

/** The music player row of the control center. */
public class MusicPlayComponentView extends FrameLayout {

    public View playButton;

    /** Presses a media key on the playing session (through the notification listener). */
    public static void obtainMessage(int keyCode) {
        sendMediaKey(keyCode);
    }

    public static void sendMediaKey(int keyCode) {
        ShowBadgeListenerService service = ShowBadgeListenerService.myService;
        if (service != null) {
            service.sendMusicKeyEvent(keyCode);
        } else if (!ControlCenterPanel.hasNotificationAccess(LauncherApplication.getContext())) {
            // Without notification access no player takes the key: the access is asked for, as the control center's music does.
            ControlCenterPanel.openNotificationAccess(LauncherApplication.getContext());
        }
    }

    public MusicPlayComponentView(Context context) {
        this(context, null);
    }

    public MusicPlayComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView play = new ImageView(context);
        play.setBackgroundResource(R.drawable.ic_music_play);
        addView(play);
        this.playButton = play;
        play.setOnClickListener(new MultiActionClickListener(this, 2));
    }
}
