package com.weather.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;

import com.facebook.ads.g;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;
import com.weather.widget.views.SVGImageView;

/**
 * Weather clock style 7: the digital weather clock with an animated weather icon, which turns
 * while the clock is shown and stops (g type 1) when it is hidden; it is dark on a light wallpaper.
 */
public class LiuDigtalClock7 extends LiuDigtalClock {
    public View weatherIconIv;

    public LiuDigtalClock7(Context context) {
        super(context, null);
        SVGImageView icon = new SVGImageView(context, null);
        icon.setImageResource(R.drawable.weather_icon_anim);
        weatherIconIv = icon;
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Dark on a light wallpaper (pref_weather_icon_dark).
            if (SettingData.getWeatherIconDark(getContext())) {
                ((SVGImageView) weatherIconIv).setColorFilter(Color.BLACK);
            } else {
                ((SVGImageView) weatherIconIv).clearColorFilter();
            }
            ((AnimationDrawable) ((SVGImageView) weatherIconIv).getDrawable()).start();
        } else {
            post(new g(this, 1));
        }
    }
}
