/*
 * Reacts to touches according to mode: for the feedback screen every message in the activity's
 * list is marked read and the adapter refreshed, otherwise a press-down is handed to
 * ControlCenterPanel.handleTouchDown with target cast to that panel.
 */
package app.feedback;

import android.view.MotionEvent;
import android.view.View;

import com.example.feedback_client.MainActivity;
import com.welrovan.controlcenter.ControlCenterPanel;

import model.FeedbackMessage;

/**
 * Touch listener shared by the feedback screen (mode 0) and the control center panel.
 */
public final class FeedbackTouchListener implements View.OnTouchListener {

    public final Object target;
    /**
     * Any value other than 0 selects the control center path, and target must then be a
     * ControlCenterPanel.
     */
    public final int mode;

    public FeedbackTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                for (int i = 0; i < ((MainActivity) target).messageList.size(); i++) {
                    ((FeedbackMessage) ((MainActivity) target).messageList.get(i)).read = true;
                }
                ((MainActivity) target).messageAdapter.
                        notifyDataSetChanged();
                {
                }
                // Returning false leaves the event unconsumed so the touched view still handles
                // it.
                return false;
            }
            default: {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                ) {
                    return ControlCenterPanel.handleTouchDown((ControlCenterPanel) target);
                }
                return false;
            }
        }
    }
}
