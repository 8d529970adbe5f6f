// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar.SimpleRatingBar): five stars filled up to
// the rating, partly filled for a fraction.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws five 16dp stars 4dp apart, each first in grey. It then repaints the star in amber, clipped
 * to the fraction of the rating that falls on it. For example, a rating of 3.4 fills stars 0 to 2
 * and 40% of the width of star 3. setRating clamps the rating to the range 0 to 5.
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private float mRating;
    private final float mStarSize, mGap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 16 * density;
        mGap = 4 * density;
        for (int i = 0; i < 5; i++) {
            double a = Math.PI / 2 + i * 4 * Math.PI / 5;
            float x = (float) (0.5 + 0.5 * Math.cos(a)) * mStarSize, y = (float) (0.5 - 0.5 * Math.sin(a)) * mStarSize;
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
        mStar.setFillType(Path.FillType.WINDING);
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (STARS * mStarSize + (STARS - 1) * mGap) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) mStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (mStarSize + mGap), getPaddingTop());
            mPaint.setColor(Color.LTGRAY);
            canvas.drawPath(mStar, mPaint);
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, fill * mStarSize, mStarSize);
                mPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }
}
