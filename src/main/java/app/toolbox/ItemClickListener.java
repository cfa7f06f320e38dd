package app.toolbox;

import android.view.View;

/** Tap on one toolbox entry. */
public class ItemClickListener implements View.OnClickListener {
    public final ToolboxAdapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(ToolboxAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        throw new UnsupportedOperationException("pending");
    }
}
