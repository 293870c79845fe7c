/*
 * Draws a circular booster button and tracks unlock progress for it. Callers set maxProgress, then
 * progress; setProgress clamps the value, flips unlockedState to true the first time progress
 * reaches the maximum, and asks for a redraw. onDraw derives every size from the smaller padded
 * side, so ring, icon and badge scale together.
 */
package com.aldatra.core.view.booster;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

/**
 * A booster button: the booster icon inside a ring that fills with progress, and a small circle at
 * the top right with a short text (the stock count or "+"). The booster unlocks when progress
 * reaches maxProgress; unlockedState then becomes true. The icon comes from setBoosterIcon or from
 * the layout's android:src.
 */
public class BoosterView extends View {

    private static final int DEFAULT_SIZE_DP = 64;

    /**
     * Starts false and is only ever set to true here; because setValue is used, setProgress must
     * run on the main thread.
     */
    private final MutableLiveData<Boolean> unlockedState = new MutableLiveData<>(false);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    /**
     * Never below 1, so the sweep division in onDraw never divides by zero.
     */
    private int maxProgress = 1;
    private int progress = 0;
    @Nullable
    private String smallCircleText;
    @Nullable
    private Drawable boosterIcon;

    public BoosterView(Context context) {
        this(context, null);
    }

    public BoosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Track and progress share this width, which onDraw also subtracts from the ring radius.
        float stroke = dp(4);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(64, 0, 0, 0));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(255, 193, 7));
        fillPaint.setColor(Color.WHITE);
        circlePaint.setColor(Color.rgb(229, 57, 53));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        if (attrs != null) {
            // Reads only android:src from the layout attributes, then recycles the TypedArray.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src});
            boosterIcon = a.getDrawable(0);
            a.recycle();
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /** At least 1; the current progress is kept within the new maximum. */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        // Re-clamps the current value: progress 7 under a new maximum of 5 becomes 5 and unlocks
        // the booster.
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..maxProgress; reaching maxProgress unlocks the booster. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        // Example: with maximum 10, setProgress(12) stores 10 and unlocks once; a later
        // setProgress(-3) stores 0 but does not relock.
        if (this.progress >= maxProgress && !Boolean.TRUE.equals(unlockedState.getValue())) {
            unlockedState.setValue(true);
        }
        invalidate();
    }

    /** True once the booster is unlocked, by progress or set from the stored state. */
    public MutableLiveData<Boolean> getUnlockedState() {
        return unlockedState;
    }

    /** The text of the small circle; null or empty hides the circle. */
    public void setSmallCircleText(@Nullable String text) {
        smallCircleText = text;
        invalidate();
    }

    public void setBoosterIcon(@DrawableRes int iconRes) {
        boosterIcon = ContextCompat.getDrawable(getContext(), iconRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(DEFAULT_SIZE_DP);
        // 64dp is the wanted size; resolveSize keeps it unless the parent demands an exact size or
        // sets a smaller limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(width, height);
        // Skips drawing before layout, or when padding takes the whole view.
        if (side <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float badge = side * 0.16f;
        // Leaves room for half the badge and one stroke. Example: side 192px, stroke 12px gives
        // badge 30.72 and radius 96 − 15.36 − 12 = 68.64.
        float radius = side / 2f - badge / 2f - trackPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, fillPaint);
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ring, trackPaint);
        // Starts at the top and sweeps clockwise; the float multiply comes first, so progress 3 of
        // 10 gives 108 degrees rather than 0.
        canvas.drawArc(ring, -90f, 360f * progress / maxProgress, false, progressPaint);
        if (boosterIcon != null) {
            // The icon fills a square centered on the ring whose half-side is 60% of the radius.
            int half = (int) (radius * 0.6f);
            boosterIcon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            boosterIcon.draw(canvas);
        }
        if (smallCircleText != null && !smallCircleText.isEmpty()) {
            // The badge sits up and right of center, 0.75 radius along each axis.
            float bx = cx + radius * 0.75f;
            float by = cy - radius * 0.75f;
            canvas.drawCircle(bx, by, badge, circlePaint);
            textPaint.setTextSize(badge * 1.1f);
            // Shifting the baseline by half of descent plus ascent centers the text vertically in
            // the badge.
            canvas.drawText(smallCircleText, bx, by - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    private float dp(float value) {
        // Converts dp to pixels using the current display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
