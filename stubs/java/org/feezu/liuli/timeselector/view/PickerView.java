// Stand-in for timeselector's wheel (org.feezu.liuli.timeselector.view.PickerView): shows a looping list
// of strings with the selected one in the middle; dragging up or down moves the selection, and lifting
// the finger reports the selected string.
package org.feezu.liuli.timeselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {
    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mOffset, mLastY;
    private final float mRowHeight, mTextSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRowHeight = 40 * density;
        mTextSize = 20 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Keeps the list itself, so later changes to it show on the next draw. */
    public void setData(List<String> data) {
        mData = data;
        mSelected = data.size() / 2;
        invalidate();
    }

    public void setSelected(String text) {
        int index = mData.indexOf(text);
        if (index >= 0) {
            mSelected = index;
            mOffset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    private int wrap(int index) {
        int size = mData.size();
        return ((index % size) + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int i = -3; i <= 3; i++) {
            float y = centerY + i * mRowHeight + mOffset;
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f + mRowHeight));
            mPaint.setTextSize(mTextSize * (0.6f + 0.4f * scale));
            mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            mPaint.setAlpha((int) (255 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(wrap(mSelected + i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down brings the earlier strings to the middle.
                while (mOffset > mRowHeight / 2) {
                    mSelected = wrap(mSelected - 1);
                    mOffset -= mRowHeight;
                }
                while (mOffset < -mRowHeight / 2) {
                    mSelected = wrap(mSelected + 1);
                    mOffset += mRowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps straight to the middle row and calls the listener on every lift or cancel,
                // even after a tap with no drag. The library's wheel glides back to the middle
                // first and reports only after a drag.
                mOffset = 0;
                mSelected = wrap(mSelected);
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mData.get(mSelected));
                }
                break;
        }
        return true;
    }
}
