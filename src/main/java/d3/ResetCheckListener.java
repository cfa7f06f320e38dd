package d3;

import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/** The "reset icon" box: shows the original icon while checked, the edited one otherwise. */
public class ResetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditInfoActivity activity;

    public ResetCheckListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.isReset = isChecked;
        this.activity.iconView.setImageBitmap(isChecked ? this.activity.originBitmap : this.activity.currentBitmap);
    }
}
