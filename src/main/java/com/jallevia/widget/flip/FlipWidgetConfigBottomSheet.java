package com.jallevia.widget.flip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import java.util.ArrayList;

/** The config sheet of the flip widget: the widgets it holds, each removable, and an add row. */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {
    public ArrayList<String> widgets = new ArrayList<>();
    public FlipWidgetAdapter adapter;
    /** The desktop item of the flip widget whose stack this sheet edits. */
    public int widgetId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            widgetId = savedInstanceState.getInt("widgetId");
        }
        widgets = FlipWidgetView.loadWidgets(requireContext(), widgetId);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FlipWidgetAdapter(this);
        list.setAdapter(adapter);
        return list;
    }

    /** The sheet that the system restores after its activity was recreated edits the same stack. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("widgetId", widgetId);
    }

    public static void removeWidget(FlipWidgetConfigBottomSheet sheet, int position) {
        if (position >= 0 && position < sheet.widgets.size()) {
            sheet.widgets.remove(position);
            notifyWidgetsChanged(sheet);
        }
    }

    /** The first kind of widget that the stack does not hold yet, or null when it holds all. */
    public static Object createWidget(FlipWidgetConfigBottomSheet sheet) {
        for (String kind : FlipWidgetView.KINDS) {
            if (!sheet.widgets.contains(kind)) {
                return kind;
            }
        }
        return null;
    }

    public static void addWidget(FlipWidgetConfigBottomSheet sheet, Object widget) {
        if (widget != null) {
            sheet.widgets.add((String) widget);
        }
    }

    /** Saves the stack and shows it in the list. */
    public static void notifyWidgetsChanged(FlipWidgetConfigBottomSheet sheet) {
        FlipWidgetView.prefs(sheet.requireContext()).edit()
                .putString(FlipWidgetView.KEY_WIDGETS + sheet.widgetId, TextUtils.join(",", sheet.widgets)).apply();
        sheet.adapter.notifyDataSetChanged();
    }
}
