/*
 * Draws a dashed line through the middle of the view, across it for horizontal and down it for
 * vertical. Dash length, gap, thickness, colour and orientation come from XML attributes. The
 * constructor builds one Paint, and onDraw reuses it on every frame.
 */
package com.app.foodappdriver.Utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.foodappdriver.R;

public class DividerView extends View {

    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;
    private int orientation;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With null attributes, as passed by the one-argument constructor, every value falls back
        // to the defaults below.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DividerView, 0, 0);

        int gapLength = 5;
        int dashLength = 5;
        int strokeWidth = 3;
        int color = Color.BLACK;

        try {
            // Defaults are raw pixels, not dp.
            gapLength = a.getDimensionPixelSize(R.styleable.DividerView_dashGap, gapLength);
            dashLength = a.getDimensionPixelSize(R.styleable.DividerView_dashLength, dashLength);
            strokeWidth = a.getDimensionPixelSize(R.styleable.DividerView_dashLineWidth, strokeWidth);
            color = a.getColor(R.styleable.DividerView_dashColor, color);
            // Any orientation value other than 0 draws a vertical line.
            orientation = a.getInt(R.styleable.DividerView_dashOrientation, ORIENTATION_HORIZONTAL);
        } finally {
            a.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        // The interval array alternates on and off lengths, so 5 and 5 draw 5 px dashes with 5 px
        // gaps, starting with a dash.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0));
    }

    public DividerView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // Centred on the height: a 10 px tall view gets its line at y = 5, spanning the full
            // width.
            float divide = getHeight() * .5f;
            canvas.drawLine(0, divide, getWidth(), divide, mPaint);
        } else {
            float divide = getWidth() * .5f;
            canvas.drawLine(divide, 0, divide, getHeight(), mPaint);
        }
    }

}
