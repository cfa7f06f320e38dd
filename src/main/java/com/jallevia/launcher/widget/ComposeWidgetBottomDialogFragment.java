/*
 * Lists the compose widget's modes, read from a string array resource, as rows of a RecyclerView
 * built in code. Tapping a row makes its index the shared ComposeWidgetView.widgetMode, saves it
 * under "mode" in the widget preferences and closes the sheet. Each attached compose widget picks
 * up the saved value through its preference listener, which applies the mode.
 */
package com.jallevia.launcher.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.profileinstaller.e;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The mode dialog of the compose widget: a list of its modes; a tap applies one. */
public class ComposeWidgetBottomDialogFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.compose_widget_modes)));
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ModeAdapter(this, items));
        list.post(new e(23, list, items));
        return list;
    }

    /** The rows of the mode list. */
    static final class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ComposeWidgetBottomDialogFragment dialog;
        /**
         * The same list the fragment built: getItemCount and the row texts read it, and a row's
         * index is its mode number.
         */
        final ArrayList<String> items;

        ModeAdapter(ComposeWidgetBottomDialogFragment dialog, ArrayList<String> items) {
            this.dialog = dialog;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.compose_widget_row_height));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the row is tapped, not captured at binding, so it
                // follows the row if the list changes. The second row gives 1, which shows the
                // caption; any other row gives a mode that hides it.
                ComposeWidgetView.widgetMode = holder.getBindingAdapterPosition();
                v.getContext().getSharedPreferences(ComposeWidgetView.PREFS, Context.MODE_PRIVATE).edit()
                        .putInt("mode", ComposeWidgetView.widgetMode).apply();
                dialog.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
