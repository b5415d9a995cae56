/*
 * Draws a gauge as a 270-degree open arc and does not handle touch itself, so progress changes
 * only through setProgress. Every setter stores its value and calls invalidate, and onDraw works
 * out the geometry again on each pass from the view size, padding, stroke width and thumb size.
 * getProgressFraction clamps progress into 0..1, and onDraw uses that one fraction both for the
 * length of the progress arc and for the position of the thumb, so the two always agree.
 * setProgress calls the listener before it asks for the redraw.
 */
package com.quavozo.taxbird.util.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quavozo.taxbird.R;

/**
 * An open arc gauge: a faint track arc and, over it, an arc for progress out of maxProgress, with
 * the thumbFinish drawable at the end of the progress. Progress beyond the range is drawn at the
 * nearest end. The progress listener hears every progress set.
 */
public class ArcSeekBar extends View {
    /**
     * Canvas angles are in degrees clockwise from 3 o'clock, so the arc starts at the lower left
     * (135) and ends at the lower right (135 + 270 = 405, the same as 45), which leaves a
     * 90-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int maxProgress = 100;
    private int progress = 0;
    @Nullable
    private Drawable thumbFinish;
    @Nullable
    private ProgressListener progressListener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 4dp stroke in pixels: at density 2.0 it is 8px, and both paints share it.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(stroke);
        }
        trackPaint.setColor(ContextCompat.getColor(context, R.color.textColorPrimaryAlpha));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.textColorPrimary));
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The listener gets the raw value, even when it is out of range or the same as before;
        // only drawing clamps it.
        if (progressListener != null) progressListener.invoke(progress);
        invalidate();
    }

    @Nullable
    public Drawable getThumbFinish() {
        return thumbFinish;
    }

    public void setThumbFinish(@Nullable Drawable thumbFinish) {
        this.thumbFinish = thumbFinish;
        invalidate();
    }

    public void setProgressListener(@Nullable ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** The part of the arc the progress covers, 0..1; 0 while maxProgress is not positive. */
    public float getProgressFraction() {
        if (maxProgress <= 0) return 0f;
        // The float cast keeps integer division from dropping fractions (50 / 100 would give 0).
        // For example, progress 150 of 100 gives 1.5, which is clamped to 1, a full arc, and -5 is
        // clamped to 0.
        return Math.max(0f, Math.min(1f, (float) progress / maxProgress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int thumbSize = thumbFinish == null ? 0 : Math.max(thumbFinish.getIntrinsicWidth(), thumbFinish.getIntrinsicHeight());
        // Keeps the round stroke and the thumb inside the padded area by pulling the radius in by
        // half of the larger of the two. For example, an 8px stroke with a 24px thumb gives an
        // inset of 12.
        float inset = Math.max(trackPaint.getStrokeWidth(), thumbSize) / 2f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A 200x200px view with no padding and an inset of 12 gets a radius of 100 - 12 = 88.
        float radius = Math.min(width, height) / 2f - inset;
        // When the view is too small for the inset, nothing is drawn, not even the track.
        if (radius <= 0) return;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float sweep = SWEEP_ANGLE * getProgressFraction();
        // The track is drawn first so that the progress arc is painted over it.
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint);

        if (thumbFinish != null) {
            // The thumb sits at the end of the progress sweep. At a fraction of 0.5 the angle is
            // 135 + 135 = 270, where cos is 0 and sin is -1, so the thumb is centred at (centerX,
            // centerY - radius), straight above the centre.
            double angle = Math.toRadians(START_ANGLE + sweep);
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            int half = thumbSize / 2;
            thumbFinish.setBounds(x - half, y - half, x + half, y + half);
            thumbFinish.draw(canvas);
        }
    }
}
