/*
 * A live wallpaper whose engine redraws when the surface changes size and each time the wallpaper
 * becomes visible, reading the external wallpaper_wall folder again on every draw. drawWall paints
 * black, then lays out the sorted images from left to right and top to bottom, cropping each one
 * to its tile's shape.
 */
package com.liblauncher.wallpaperwall.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Arrays;

/**
 * The live wallpaper that shows the wallpaper wall: the pictures picked for it
 * (external files "wallpaper_wall"), side by side in three columns, each cropped to its tile.
 */
public class WallpaperWallServices extends WallpaperService {
    /**
     * The preview grid uses this value too, so both show the same number of columns.
     */
    public static final int COLUMNS = 3;

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                super.onSurfaceChanged(holder, format, width, height);
                drawWall(holder, width, height);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    Rect frame = getSurfaceHolder().getSurfaceFrame();
                    drawWall(getSurfaceHolder(), frame.width(), frame.height());
                }
            }
        };
    }

    /** Draws the wall's pictures in rows of COLUMNS square-ish tiles that fill the width. */
    public void drawWall(SurfaceHolder holder, int width, int height) {
        File[] files = new File(getExternalFilesDir(null), "wallpaper_wall").listFiles();
        Canvas canvas = holder.lockCanvas();
        // lockCanvas can return null when the surface is not ready; then nothing is drawn and
        // there is nothing to unlock.
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        if (files != null) {
            Arrays.sort(files);
            int tile = width / COLUMNS;
            // Ceiling division: 7 files give (7 + 2) / 3 = 3 rows; the minimum of 1 keeps height /
            // rows from dividing by zero.
            int rows = Math.max(1, (files.length + COLUMNS - 1) / COLUMNS);
            // Rows stretch to fill the height but are never shorter than a tile is wide; e.g.
            // 1080x2340 with 7 files gives tile 360 and tileHeight max(360, 780) = 780.
            int tileHeight = Math.max(tile, height / rows);
            for (int i = 0; i < files.length; i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(files[i].getPath());
                if (bitmap != null) {
                    // Crops a centred region with the tile's aspect ratio: with tile 360,
                    // tileHeight 780 and a 1000x1000 bitmap, side = min(1000, 1000*360/780 = 461)
                    // = 461, the source is 461*780/360 = 998 tall, top is 1 and left is 269.
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight() * tile / tileHeight);
                    int top = Math.max(0, (bitmap.getHeight() - side * tileHeight / tile) / 2);
                    Rect source = new Rect((bitmap.getWidth() - side) / 2, top, (bitmap.getWidth() + side) / 2,
                            top + Math.min(bitmap.getHeight(), side * tileHeight / tile));
                    int x = i % COLUMNS * tile;
                    int y = i / COLUMNS * tileHeight;
                    canvas.drawBitmap(bitmap, source, new Rect(x, y, x + tile, y + tileHeight), null);
                }
            }
        }
        holder.unlockCanvasAndPost(canvas);
    }
}
