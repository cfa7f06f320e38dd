package d3;

import com.welrovan.editlib.EditInfoActivity;

import java.util.ArrayList;

/** The drawable ids of EditInfoActivity's template grid. */
public class TemplateHolder {
    public final EditInfoActivity activity;
    public final ArrayList<Integer> items = new ArrayList<>();

    public TemplateHolder(EditInfoActivity activity) {
        this.activity = activity;
    }
}
