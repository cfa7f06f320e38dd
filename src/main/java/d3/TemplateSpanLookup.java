package d3;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.editlib.EditInfoActivity;

/** Every template takes one cell of EditInfoActivity's four-column grid. */
public class TemplateSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final EditInfoActivity activity;

    public TemplateSpanLookup(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
