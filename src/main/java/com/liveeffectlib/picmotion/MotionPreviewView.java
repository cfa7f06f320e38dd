/*
 * Animates the picked picture by warping it through a 16 by 16 mesh. refresh pulls the bitmap,
 * play state and marked points from PicMotionActivity. onDraw turns the elapsed time into a phase,
 * buildMesh shifts each vertex by that phase, and the warped picture is drawn fitted into the
 * view. Drawing keeps requesting the next frame while any point is marked.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import playback.PicMotionState;

/**
 * Shows the picture motion effect of the picked image: the picture round each marked point
 * sways to and fro, one cycle every speedTime ms of the play state.
 */
public class MotionPreviewView extends View {
    public static final int MESH = 16;
    public Bitmap bitmap;
    public final List<PointF> points = new ArrayList<>();
    public PicMotionState state;
    /**
     * Interleaved x and y of 17 by 17 vertices, 578 floats, the size drawBitmapMesh needs for a 16
     * by 16 grid.
     */
    public final float[] mesh = new float[(MESH + 1) * (MESH + 1) * 2];
    public final Matrix fit = new Matrix();

    public MotionPreviewView(Context context) {
        super(context);
    }

    public MotionPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the preview from the current image and points. */
    public void refresh() {
        PicMotionActivity activity = (PicMotionActivity) getContext();
        bitmap = activity.sourceBitmap;
        state = activity.controller.renderer.scene.state;
        points.clear();
        // Takes a fresh copy of the list; the PointF objects themselves stay shared with the
        // coordinate view.
        for (Object point : activity.binding.coordinateView.points) {
            points.add((PointF) point);
        }
        invalidate();
    }

    /** Fills the mesh: each vertex moves sideways by the sway of the points near it. */
    public void buildMesh(float phase) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float reach = Math.max(w, h) / 6f;
        // For a 1200 by 800 picture, reach is 200, so the sway peaks at 50 pixels at phase 0.25,
        // reaches minus 50 at 0.75, and is zero at 0 and 0.5.
        float sway = (float) Math.sin(2 * Math.PI * phase) * reach / 4f;
        int i = 0;
        for (int y = 0; y <= MESH; y++) {
            for (int x = 0; x <= MESH; x++) {
                float vx = w * x / MESH;
                float vy = h * y / MESH;
                float dx = 0;
                for (PointF p : points) {
                    float d2 = (p.x - vx) * (p.x - vx) + (p.y - vy) * (p.y - vy);
                    // Gaussian falloff: a vertex on a point moves by the full sway, and one at
                    // distance reach moves by about 0.37 of it; the shifts from nearby points add
                    // up.
                    dx += sway * (float) Math.exp(-d2 / (reach * reach));
                }
                // The picture's border stays in place.
                boolean edge = x == 0 || x == MESH || y == 0 || y == MESH;
                mesh[i++] = edge ? vx : vx + dx;
                mesh[i++] = vy;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A startTime of 0 means playback has not begun, so the first frame starts the clock.
        if (state.startTime == 0) {
            state.startTime = now;
        }
        // Phase in [0, 1): with speedTime 10000, a frame 2500 ms after the start gives 0.25.
        state.progress = (now - state.startTime) % state.speedTime / (float) state.speedTime;
        buildMesh(state.progress);
        fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.save();
        canvas.concat(fit);
        canvas.drawBitmapMesh(bitmap, MESH, MESH, mesh, 0, null, 0, null);
        canvas.restore();
        if (!points.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
