package clockwidget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Controls a clock widget view. */
public class ClockWidgetController {

    /** The digit views of the clock. */
    public static final class Binding {
        public View clockHour1, clockHour2, clockHour3, clockHour4;
        public View clockMinute1, clockMinute2, clockMinute3, clockMinute4;
        public View clockSecond1, clockSecond2, clockSecond3, clockSecond4;
    }

    public final Context context;
    public Intent clickIntent;
    public Binding binding;

    public ClockWidgetController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
