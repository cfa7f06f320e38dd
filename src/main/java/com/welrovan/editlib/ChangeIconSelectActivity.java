/*
 * Shows the icon of every launcher activity in a grid and returns the one tapped, drawn at the app
 * icon size. The adapter and the click listener both index the same queried list by grid position,
 * so position n maps to the same ResolveInfo in both. Leaving without a tap sets no result, so the
 * caller gets the Activity default of RESULT_CANCELED.
 */
package com.welrovan.editlib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.model.x.launcher.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Picks a new icon for an app (extras package_name, app_name) among the icons the installed apps
 * offer. The picked icon goes back as PNG bytes ("package_icon") and as a bitmap ("data").
 */
public class ChangeIconSelectActivity extends Activity {
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_APP_NAME = "app_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_icon_select);
        setTitle(getIntent().getStringExtra(EXTRA_APP_NAME));
        PackageManager pm = getPackageManager();
        // ACTION_MAIN with CATEGORY_LAUNCHER gives one entry per launchable activity, so an app
        // with two launcher activities offers two icons; an empty list leaves the grid empty.
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        GridView grid = findViewById(R.id.change_icon_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only if it is already an ImageView; otherwise a new
                // one is made for this position.
                ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                icon.setImageDrawable(apps.get(position).loadIcon(pm));
                return icon;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Drawable drawable = apps.get(position).loadIcon(pm);
            // The icon is drawn onto a square bitmap of this dimension's size in pixels, e.g. a
            // 48dp dimension on a 3x density screen gives a 144 by 144 bitmap.
            int size = (int) getResources().getDimension(R.dimen.app_icon_size);
            Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(icon));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, png);
            // The package name from the request is echoed back so the caller can match the icon to
            // its app; it is null if the request carried none.
            setResult(RESULT_OK, new Intent().putExtra("package_icon", png.toByteArray()).putExtra("data", icon)
                    .putExtra(EXTRA_PACKAGE_NAME, getIntent().getStringExtra(EXTRA_PACKAGE_NAME)));
            finish();
        });
    }
}
