/*
 * Animates a Newton's cradle live effect: images hung on gray strings from the top edge, each
 * image rotated with its string. applyItem decodes the item's images, makes one ball per decoded
 * image and sets a size scale. layoutBalls, also run from onSizeChanged, derives string length and
 * ball size from the view height and places the row. draw maps the time within a repeating 4000 ms
 * cycle through a swing interpolator, updateSwing turns that value into angles and positions
 * stored on each Ball, and draw then paints them.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;

import motion.SwingInterpolator;

import util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import renderer.LiveEffectComponent;

public final class NewtonCradleRenderer extends LiveEffectComponent {
    /**
     * Fixed at 1, so strings and images are painted at alpha 255.
     */
    public final float alpha;
    public Context context;
    public int width;
    public int height;
    public ArrayList<Ball> balls;
    public int ballSize;
    public int stringLength = 600;
    public int ballCount = 5;
    public ArrayList<Bitmap> bitmaps;
    public Paint paint;

    public Matrix matrix;
    public long startTime = 0;
    public float scale = 1;
    public SwingInterpolator singleSwing;
    public SwingInterpolator multiSwing;
    public final Random random;

    public NewtonCradleRenderer(Context context) {
        this.alpha = 1;
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        balls = new ArrayList<>();
        bitmaps = new ArrayList<>();
        matrix = new Matrix();
        random = new Random();

        // The four segment interpolators at indices 0 to 3 alternate decelerate and accelerate.
        Interpolator multiInterpolator = new DecelerateInterpolator();
        multiSwing = new SwingInterpolator(0, 1, 0, -1, 0);
        multiSwing.setInterpolator(multiInterpolator, 0);
        Interpolator multiInterpolator2 = new AccelerateInterpolator();
        multiSwing.setInterpolator(multiInterpolator2, 1);
        multiInterpolator2 = new DecelerateInterpolator();
        multiSwing.setInterpolator(multiInterpolator2, 2);
        multiInterpolator2 = new AccelerateInterpolator();
        multiSwing.setInterpolator(multiInterpolator2, 3);

        Interpolator singleInterpolator = new AccelerateDecelerateInterpolator();
        // Every slot of the single swing's interpolator array, if it has one, gets the same
        // ease-in-out instance.
        singleSwing = new SwingInterpolator(-1, 1, -1);
        Interpolator[] interpolators = singleSwing.interpolators;
        if (interpolators != null) {
            int index = 0;

            for (int length = interpolators.length; index < length; ++index) {
                interpolators[index] = singleInterpolator;
            }
        }

    }

    @Override
    public final void onSizeChanged(int width, int height) {
        if (this.width == width && this.height == height) {
            return;
        }

        this.width = width;
        this.height = height;

        layoutBalls();
    }

    /**
     * Without a view size or with no balls, this returns and leaves the current row as it is.
     */
    public final void layoutBalls() {
        if (width <= 0 || height <= 0 || ballCount == 0) {
            return;
        }

        // String length is a fifth of the height, and ball size is about 5/12 of that times scale,
        // truncated: a height of 2000 gives strings of 400 and, at scale 1, balls of 166.
        stringLength = height / 5;

        int ballSize = (int) (stringLength * 0.41666666F * scale);

        // Only count and size are compared here, so a change of width alone keeps the existing x
        // positions.
        if (this.ballCount == balls.size() && this.ballSize == ballSize) {
            return;
        }

        this.ballSize = ballSize;
        balls.clear();

        // center the row of touching balls horizontally
        float left;
        if (this.ballCount > 1) {
            // Centers are ballSize apart, so neighbours just touch. With width 1080 and five balls
            // of 166, this gives (1080 - 664) / 2 = 208, so the centers are 208, 374, 540, 706 and
            // 872.
            left = (width - (this.ballCount - 1) * this.ballSize) / 2;
        } else {
            left = width / 2;
        }

        for (int i = 0; i < ballCount; i++) {
            Ball ball = new Ball();
            ball.startX = left + this.ballSize * i;
            ball.startY = 0;

            ball.x = ball.startX;
            ball.y = stringLength + ball.startY;

            balls.add(ball);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // A zero start time marks a new cycle; it is set on the first frame and again after each
        // reset.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        long duration = System.currentTimeMillis() - startTime;
        // Past 4000 ms the clock restarts at zero, which keeps the fraction between 0 and 1 and
        // repeats the swing.
        if (duration > 4000) {
            startTime = 0;
            duration = 0;
        }

        float fraction = duration / 4000f;
        float value;
        if (ballCount == 1) {
            value = singleSwing.getInterpolation(fraction);
        } else {
            value = multiSwing.getInterpolation(fraction);
        }

        updateSwing(value);

        // Positions are updated before this check, so balls move even while no image is loaded.
        if (bitmaps.size() == 0) return;

        for (int i = 0; i < balls.size(); i++) {
            Ball ball = balls.get(i);
            paint.setColor(Color.GRAY);
            paint.setAlpha((int) (alpha * 0xff));
            canvas.drawLine(ball.startX, ball.startY, ball.x, ball.y, paint);

            // Images are drawn only while there is one bitmap per ball; strings are drawn for
            // every ball.
            if (bitmaps.size() == balls.size()) {
                int bmpWidth = bitmaps.get(i).getWidth();
                int bmpHeight = bitmaps.get(i).getHeight();
                float size = ballSize;
                // The scale fits the bitmap width to the ball size: a 332 px wide image with balls
                // of 166 gives 0.5, so the half sizes are taken after scaling.
                float scale = size / bmpWidth + 0.0F;
                float halfWidth = bmpWidth * scale / 2.0F;
                float halfHeight = bmpHeight * scale / 2.0F;
                // Order matters: scale first, then rotate about the scaled center, then move that
                // center onto the ball position.
                matrix.setScale(scale, scale);
                matrix.postRotate(ball.angle, halfWidth, halfHeight);
                matrix.postTranslate(ball.x - halfWidth, ball.y - halfHeight);

                canvas.drawBitmap(bitmaps.get(i), matrix, paint);
            }
        }
    }

    public final void updateSwing(float value) {
        // A value of 1 gives 15 degrees. Positive angles move a ball to smaller x: with strings of
        // 400, 15 degrees puts it about 103.5 px left of its hanging point, at y about 386.4.
        float angle = 15 * value;

        if (ballCount == 1) {
            Ball ball = balls.get(0);
            // leftward is true when the angle shrank since the last frame; a lone ball swings to
            // both sides with the full angle.
            ball.leftward = ball.angle - angle > 0;
            ball.angle = angle;
            ball.x = (float) (ball.startX - stringLength * Math.sin(angle / 180.0F * Math.PI));
            ball.y = (float) (ball.startY + stringLength * Math.cos(angle / 180.0F * Math.PI));

            ball.bounds.set(
                    ball.x - ballSize / 2f,
                    ball.y - ballSize / 2f,
                    ball.x + ballSize / 2f,
                    ball.y + ballSize / 2f);

            return;
        }

        for (int i = 0; i < balls.size(); i++) {
            Ball ball = balls.get(i);
            float ballAngle;
            // The first ball takes only the positive part of the angle and the last ball only the
            // negative part, so one end rests while the other swings.
            if (i < 1) {
                ballAngle = Math.max(0, angle);
                ball.leftward = ball.angle - ballAngle > 0;
                ball.angle = ballAngle;
                ball.x = (float) (ball.startX - stringLength * Math.sin(ballAngle / 180.0F * Math.PI));
                ball.y = (float) (ball.startY + stringLength * Math.cos(ballAngle / 180.0F * Math.PI));
            } else if (i < balls.size() - 1) {
                // inner balls jiggle slightly between -2 and 2 degrees
                if (ball.angle > 2) {
                    ball.leftward = false;
                } else if (ball.angle < -2) {
                    ball.leftward = true;
                }
                // Each inner ball moves by its own speed per frame. Above 2 degrees leftward is
                // cleared, so the angle falls; below -2 it is set, so the angle rises.
                if (ball.leftward) {
                    ballAngle = ball.angle + ball.speed;
                } else {
                    ballAngle = ball.angle - ball.speed;
                }
                ball.angle = ballAngle;
                ball.x = (float) (ball.startX - stringLength * Math.sin(ballAngle / 180.0F * Math.PI));
                ball.y = (float) (ball.startY + stringLength * Math.cos(ballAngle / 180.0F * Math.PI));
            } else {
                ballAngle = Math.min(0, angle);
                ball.leftward = ball.angle - ballAngle > 0;
                ball.angle = ballAngle;
                ball.x = (float) (ball.startX - stringLength * Math.sin(ballAngle / 180.0F * Math.PI));
                ball.y = (float) (ball.startY + stringLength * Math.cos(ballAngle / 180.0F * Math.PI));
            }

            ball.bounds.set(
                    ball.x - ballSize / 2f,
                    ball.y - ballSize / 2f,
                    ball.x + ballSize / 2f,
                    ball.y + ballSize / 2f);
        }

        // This pass runs after all positions are known. It hands swing direction along the row
        // from left to right, so a change on one inner ball can reach the next ball in the same
        // frame.
        for (int i = 1; i < balls.size() - 1; i++) {
            Ball ball = balls.get(i);
            float angle1 = Math.abs(balls.get(0).angle);
            float angle2 = Math.abs(balls.get(balls.size() - 1).angle);
            // While both end balls are within 1 degree of rest, each inner ball draws a new speed
            // between 0.02 and 0.05 degrees per frame.
            if (angle1 < 1 && angle2 < 1) {
                ball.speed = random.nextFloat() * 0.03F + 0.02F;
            }
            Ball leftBall = null;
            if (i - 1 >= 0) {
                leftBall = balls.get(i - 1);
            }
            Ball rightBall = null;
            if (i + 1 < balls.size()) {
                rightBall = balls.get(i + 1);
            }
            if (leftBall == null || rightBall == null) continue;

            // A ball touching its left neighbour copies that neighbour's leftward when it is true;
            // otherwise a touching right neighbour whose leftward is false clears it.
            if (isOverlapping(ball, leftBall)) {
                if (leftBall.leftward) {
                    ball.leftward = true;
                } else {
                    if (isOverlapping(ball, rightBall)) {
                        if (!rightBall.leftward) {
                            ball.leftward = false;
                        }
                    }
                }
            } else if (isOverlapping(ball, rightBall)) {
                if (!rightBall.leftward) {
                    ball.leftward = false;
                }
            }
        }

    }

    /**
     * A center distance of at most ballSize counts as contact, so balls resting exactly side by
     * side count as touching.
     */
    public final boolean isOverlapping(Ball ball1, Ball ball2) {
        double dist = Math.hypot(ball1.x - ball2.x, ball1.y - ball2.y);
        return dist <= ballSize;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void release() {
        // This clears and drops the lists, paint and matrix, so draw, layoutBalls and applyItem
        // must not run on this renderer afterwards.
        this.context = null;
        this.bitmaps.clear();
        this.bitmaps = null;
        this.balls.clear();
        this.balls = null;
        this.singleSwing = null;
        this.multiSwing = null;
        this.paint = null;
        this.matrix = null;
    }

    public final void applyItem(LiveEffectItem item) {
        NewtonCradleItem newtonItem = (NewtonCradleItem) item;
        Context context = this.context;
        String[] filePaths;
        // Paths come from the item itself when it carries its own settings; otherwise they are
        // looked up by the item name.
        if (newtonItem.useItemSettings) {
            filePaths = newtonItem.imagePaths;
        } else {
            filePaths = CollectionUtils.getImagePaths(context, newtonItem.name);
        }
        // With no paths, the current bitmaps and balls stay.
        if (filePaths != null && filePaths.length >= 1) {
            this.bitmaps.clear();

            for (int i = 0; i < filePaths.length; i++) {
                File file = new File(filePaths[i]);
                // Missing files and files that do not decode are skipped, so the ball count
                // equals the number of images read.
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePaths[i]);
                    if (bitmap != null) this.bitmaps.add(bitmap);
                }
            }

            // When no image is read, ballCount becomes 0; layoutBalls then keeps the old balls, and
            // draw stops at the empty bitmap check.
            ballCount = bitmaps.size();
            // If the view has no size yet, layout is skipped and the bitmap count may differ from
            // the ball count, so draw may show no images until onSizeChanged rebuilds the row.
            layoutBalls();
        }

        float newScale;
        context = this.context;
        if (newtonItem.useItemSettings) {
            newScale = newtonItem.scale;
        } else {
            // At height 2000, size level 0 shrinks the balls from 166 to 133.
            int sizeLevel = CollectionUtils.getSizeLevel(context, newtonItem.name);
            if (sizeLevel == 0) {
                newScale = 0.8F;
            } else if (sizeLevel == 2) {
                newScale = 1.2F;
            } else {
                newScale = 1f;
            }
        }

        // Layout is redone only when the scale changed, since ball size depends on it.
        if (this.scale != newScale) {
            this.scale = newScale;
            layoutBalls();
        }
    }

}
