package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.theme.ui.IconPackDeleteListener;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;

/**
 * The store's "Mine > Icon packs" page.
 */
public class MineIconPackView extends FrameLayout {
    public Context context;
    /** Package of the icon pack in use. */
    public String currentPackage;

    public MineIconPackView(Context context) {
        this(context, null);
    }

    /** The intent action that icon packs answer. */
    public static final String ICON_PACK_ACTION = "org.adw.launcher.THEMES";
    /** The packages of the list: the launcher's own icons first, then the installed icon packs. */
    public final List<String> packages = new ArrayList<>();
    public final ArrayAdapter<String> adapter;

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ListView list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice);
        list.setAdapter(adapter);
        // A tap offers to use or remove the pack (IconPackDeleteListener: 0 use, 1 remove); the
        // launcher's own icons (row 0) are no package to remove, so they are offered for use only.
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(context)
                .setItems(position == 0 ? new String[]{context.getString(R.string.store_apply)}
                                : new String[]{context.getString(R.string.store_apply), context.getString(R.string.theme_lib_delete)},
                        new IconPackDeleteListener(this, position, packages.get(position)))
                .setOnDismissListener(d -> list.setItemChecked(packages.indexOf(currentPackage), true))
                .show());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        reload();
    }

    /** Shown again (a page of the Mine tabs), it checks the theme in use, which the themes page may have changed. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reload();
    }

    /** Lists the launcher's own icons and the installed icon packs, the one in use checked. */
    public void reload() {
        PackageManager manager = context.getPackageManager();
        currentPackage = MineThemeView.getThemePackage(context);
        packages.clear();
        adapter.clear();
        packages.add(MineThemeView.DEFAULT_THEME);
        adapter.add(context.getString(R.string.app_name));
        for (ResolveInfo info : manager.queryIntentActivities(new Intent(ICON_PACK_ACTION), 0)) {
            packages.add(info.activityInfo.packageName);
            adapter.add(String.valueOf(info.loadLabel(manager)));
        }
        ((ListView) getChildAt(0)).setItemChecked(packages.indexOf(currentPackage), true);
    }

    /** Uses the icon pack at position of the list: it becomes the theme package in use. */
    public void selectPack(int position) {
        currentPackage = packages.get(position);
        ThemeInfo pack = new ThemeInfo();
        pack.packageName = currentPackage;
        pack.name = adapter.getItem(position);
        MineThemeView.applyTheme(context, pack);
        reload();
    }
}
