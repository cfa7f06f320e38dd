package com.jallevia.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/** A button with a drop-down list of entries (the folder's menu). */
public class SimpleSpinner extends LinearLayout {
    private final ArrayList<SimpleDropDownAdapter$DropDownItem> mItems = new ArrayList<>();
    private SimpleSpinner$OnDropDownListener mListener;
    private ListPopupWindow mDropDownList;

    public SimpleSpinner(Context context) {
        super(context);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The entries of the list, and who is told when one is picked. */
    public void setDropDownItems(List<SimpleDropDownAdapter$DropDownItem> items, SimpleSpinner$OnDropDownListener listener) {
        mItems.clear();
        mItems.addAll(items);
        mListener = listener;
    }

    /** Opens the drop-down list below {@code anchor}, or closes it when it is open. */
    public void toggleDropDownList(SimpleSpinner anchor) {
        if (mDropDownList != null && mDropDownList.isShowing()) {
            mDropDownList.dismiss();
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        for (SimpleDropDownAdapter$DropDownItem item : mItems) {
            titles.add(item.title);
        }
        mDropDownList = new ListPopupWindow(getContext());
        mDropDownList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        mDropDownList.setAnchorView(anchor);
        mDropDownList.setWidth((int) (200 * getResources().getDisplayMetrics().density));
        mDropDownList.setModal(true);
        mDropDownList.setOnItemClickListener((parent, view, position, id) -> {
            mDropDownList.dismiss();
            if (mListener != null) {
                mListener.onDropDownItemClick(mItems.get(position));
            }
        });
        mDropDownList.show();
    }

    /** Its folder went without its close (Home takes it off at once): the open list goes with it. */
    @Override
    protected void onDetachedFromWindow() {
        if (mDropDownList != null) {
            mDropDownList.dismiss();
        }
        super.onDetachedFromWindow();
    }
}
