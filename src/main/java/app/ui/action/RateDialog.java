/*
 * Builds a rate prompt dialog from a fixed layout, exposing its title and message views and two
 * public listener slots. The rate view is wired to RateClickListener with 0, and the later view to
 * action 0 of MultiActionClickListener. That action reads laterListener only when clicked, so a
 * listener set after construction still takes effect.
 */
package app.ui.action;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.x.launcher.R;

public final class RateDialog extends Dialog { 
    public View.OnClickListener laterListener;
    public final TextView messageView;
    public View.OnClickListener rateListener;
    public final TextView titleView;
    public RateDialog(Context context) {
        super(context, R.style.HoloLightAlert);
        setContentView(R.layout.prime_rate_dialog);
        LinearLayout rl = (LinearLayout)findViewById(R.id.rate_background);
        TextView rateView = (TextView)findViewById(R.id.rate);
        TextView laterView = (TextView)findViewById(R.id.latter);
        titleView = (TextView)findViewById(R.id.rate_title);
        messageView = (TextView)findViewById(R.id.rate_msg);
        View latterView = (TextView)findViewById(R.id.latter);   
        rateView.setOnClickListener(new RateClickListener(this, 0));
        // The view with id latter is wired to action 0, which calls laterListener if one is set
        // and then dismisses the dialog.
        latterView.setOnClickListener(
                new MultiActionClickListener(this, 0));
    }
}
