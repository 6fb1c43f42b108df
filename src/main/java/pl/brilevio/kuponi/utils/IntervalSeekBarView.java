/*
 * Draws a seek bar as a row of numbered step dots over a rounded track, in place of the platform
 * thumb and track. onDraw draws the full inactive track, then the active track up to the progress,
 * then one dot and label per step. Steps are the values 0 to 9 set in init, placed at step/max of
 * the padded width and labelled from 1, so the last dot reaches the right edge only when max is 9.
 * Sizes are fixed in dp and converted to pixels when the view is built.
 */
package pl.brilevio.kuponi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.View;

import pl.booncol.burgerking.kupony.R;

public class IntervalSeekBarView extends AppCompatSeekBar {
    /**
     * Radius of non-active dots in pixels; field initializers run after the super constructor, so
     * getContext is already available to dpToPx.
     */
    private float stepRadius = dpToPx(1);
    /**
     * Used both for the current step's dot and to extend the end of the active track line.
     */
    private float activeRadius = dpToPx(12);
    private float trackStrokeWidth = dpToPx(4);
    private float labelTextSize = dpToPx(14);
    /**
     * Labels are drawn this far above the track's centre line.
     */
    private float labelOffset = dpToPx(30);

    private int stepColor;
    private int passedStepColor;
    private int activeTrackColor;
    private int inactiveTrackColor;
    private int activeColor;
    private int stepTextColor;
    private int activeTextColor;

    private Paint stepPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // all non active track elements
    private Paint currentStepPaint; // progress point
    private Paint activeTrackPaint; // track from start to progress point
    private Paint inactiveTrackPaint; // full-width track behind the progress
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // text label paint

    /**
     * Step values, each compared with getProgress to choose its dot size and colour.
     */
    private int[] steps;


    public IntervalSeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IntervalSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntervalSeekBarView(Context context) {
        super(context);
        init();
    }

    /**
     * Takes dp but getSize returns pixels; nothing is invalidated, so the new size appears on the
     * next redraw.
     */
    public void setSize(float size) {
        stepRadius = dpToPx(size);
    }

    public float getSize() {
        return stepRadius;
    }

    private void init() {
        loadColors();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Creates ten steps, values 0 to 9.
        setStepCount(10);

        // step paint
        stepPaint.setColor(stepColor);

        // label paint
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // current step paint
        currentStepPaint = new Paint(stepPaint);
        currentStepPaint.setColor(activeColor);

        // track paint
        activeTrackPaint = createTrackPaint(activeTrackColor);
        inactiveTrackPaint = createTrackPaint(inactiveTrackColor);
    }

    private Paint createTrackPaint(int color) {
        Paint paint = new Paint();
        paint.setStrokeWidth(trackStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Corner radius is half the stroke width, matching the round caps and joins.
        paint.setPathEffect(new CornerPathEffect(trackStrokeWidth / 2f));
        paint.setColor(color);
        return paint;
    }

    private void loadColors() {
        stepColor = ContextCompat.getColor(getContext(), R.color.nps_text_color);
        passedStepColor = ContextCompat.getColor(getContext(), R.color.nps_inactive_track_color);
        activeTrackColor = ContextCompat.getColor(getContext(), R.color.nps_active);
        inactiveTrackColor = ContextCompat.getColor(getContext(), R.color.nps_inactive_track_color);
        activeColor = ContextCompat.getColor(getContext(), R.color.nps_active);
        stepTextColor = ContextCompat.getColor(getContext(), R.color.nps_text_color);
        activeTextColor = ContextCompat.getColor(getContext(), R.color.nps_text_color);
    }

    private void setStepCount(int count) {
        steps = new int[count];
        for (int i = 0; i < count; i++) {
            steps[i] = i;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBaseTrack(canvas);
        drawProgressTrack(canvas);
        drawSteps(canvas);
    }

    private void drawBaseTrack(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getWidth() - getPaddingRight();
        // getHeight() / 2 is integer division, so an odd height rounds down.
        float y = getHeight() / 2;

        canvas.drawLine(paddingLeft, y, paddingRight, y, inactiveTrackPaint);
    }

    private void drawProgressTrack(Canvas canvas) {
        // At progress 0 no active line is drawn.
        if (getProgress() > 0) {
            int paddingLeft = getPaddingLeft();
            int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int centerY = getHeight() / 2;
            // Example: padded width 900, progress 3, max 9 gives progressWidth 300, and endX is
            // 300 plus activeRadius in pixels.
            float progressWidth = ((float) getProgress() / getMax()) * trackWidth;
            float endX = progressWidth + activeRadius;
            canvas.drawLine(paddingLeft, centerY, endX, centerY, activeTrackPaint);
        }
    }

    private void drawSteps(Canvas canvas) {
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float maxRange = getMax();
        float centerY = getHeight() / 2f;

        if (steps != null && steps.length > 0) {
            // Moves the origin to the left padding and vertical centre, so dots are drawn at y 0
            // and x from 0.
            canvas.translate(getPaddingLeft(), centerY);
            canvas.save();

            for (int step : steps) {
                // Example: step 3 with max 9 and width 900 gives x 300.
                float x = (step / maxRange) * viewWidth;
                int progress = getProgress();
                // A step equal to the progress gets the large active dot. Lower steps use the
                // passed colour and higher ones the normal colour. The label colour is reset each
                // time because labelPaint is shared by all steps.
                if (step == progress) {
                    // active step point
                    canvas.drawCircle(x, 0, activeRadius, currentStepPaint);
                    labelPaint.setColor(activeTextColor);
                } else {
                    // step point
                    if (step < progress) {
                        stepPaint.setColor(passedStepColor);
                    } else {
                        stepPaint.setColor(stepColor);
                    }

                    canvas.drawCircle(x, 0, stepRadius, stepPaint);
                    labelPaint.setColor(stepTextColor);
                }

                // Shows step + 1, so values 0 to 9 read 1 to 10, centred on the dot by the CENTER
                // text alignment.
                canvas.drawText(String.valueOf(step + 1), x, -labelOffset, labelPaint);
            }
            canvas.restore();
        }
    }

    /**
     * Multiplies by screen density; for example, at density 2, 12 dp gives 24 px.
     */
    protected float dpToPx(float dp) {
        return dp * (getContext().getResources().getDisplayMetrics().density);
    }
}
