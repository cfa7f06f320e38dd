/*
 * Looks up the three views of a toolbox item by id once, when the binding is built. Because the
 * layout has no variables, every data-binding hook either does nothing or reports no change.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

/** Binding of layout toolbox_item_view; the layout has no variables, only views. */
public class ToolboxItemBinding extends ViewDataBinding {
    public final ViewGroup wrapView;
    public final TextView label;
    public final ImageView icon;

    public ToolboxItemBinding(Object bindingComponent, View root) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change.
        super(bindingComponent, root, 0);
        // findViewById gives null for an id the root lacks, so a different layout leaves these
        // fields null.
        this.wrapView = root.findViewById(R.id.wrap_view);
        this.label = root.findViewById(R.id.label);
        this.icon = root.findViewById(R.id.icon);
    }

    public static ToolboxItemBinding bind(View view) {
        return new ToolboxItemBinding(null, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers that no variable with that id exists.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout declares no variables, so there is nothing to bind.
    }

    @Override
    public void invalidateAll() {
        // The requested rebind only reaches the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
