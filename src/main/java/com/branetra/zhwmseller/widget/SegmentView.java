/*
 * Draws a two-segment toggle, a horizontal LinearLayout holding a left and a right TextView that
 * split the width equally. The left segment starts selected. Tapping the unselected segment moves
 * the selection, swaps the text colours and reports position 0 or 1 to the listener. setPostion
 * selects a segment from code and notifies the listener even when that segment is already
 * selected.
 */
package com.branetra.zhwmseller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.utils.DisplayUtil;

public class SegmentView extends LinearLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private onSegmentViewClickListener segmentListener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /*
        第一次进来时初始化数据
    */
    private void initView() {
        leftTextView = new TextView(getContext());
        rightTextView = new TextView(getContext());

        //设置TextView的文字
        leftTextView.setText("TITLE1");
        rightTextView.setText("TITLE2");

        //设置每个textview的文字大小
        setSegmentTextSize(14);

        //设置TextView的布局方式
        leftTextView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTextView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        leftTextView.setGravity(Gravity.CENTER);
        rightTextView.setGravity(Gravity.CENTER);

        //设置内边距
        leftTextView.setPadding(DisplayUtil.dip2px(getContext(), 12f), DisplayUtil.dip2px(getContext(), 6f), DisplayUtil.dip2px(getContext(), 12f), DisplayUtil.dip2px(getContext(), 6f));
        rightTextView.setPadding(DisplayUtil.dip2px(getContext(), 12f), DisplayUtil.dip2px(getContext(), 6f), DisplayUtil.dip2px(getContext(), 12f), DisplayUtil.dip2px(getContext(), 6f));

        //设置字体背景
        leftTextView.setBackgroundResource(R.drawable.segment_left_background);
        rightTextView.setBackgroundResource(R.drawable.segment_right_background);

        //设置选中状态
        leftTextView.setSelected(true);
        setSelectTextColor(0);

        //重绘所有布局
        removeAllViews();
        addView(leftTextView);
        addView(rightTextView);
        invalidate();

        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the segment that is already selected is ignored, and the listener is
                // not called.
                if (!leftTextView.isSelected()) {
                    leftTextView.setSelected(true);
                    rightTextView.setSelected(false);
                    setSelectTextColor(0);
                    if (segmentListener != null) {
                        segmentListener.onSegmentViewClick(leftTextView, 0);
                    }
                }

            }
        });
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rightTextView.isSelected()) {
                    rightTextView.setSelected(true);
                    leftTextView.setSelected(false);
                    setSelectTextColor(1);
                    if (segmentListener != null) {
                        segmentListener.onSegmentViewClick(rightTextView, 1);
                    }
                }
            }
        });
    }

    /**
     * 设置每个text的字号大小
     * @param fontSize
     */
    private void setSegmentTextSize(int fontSize){
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    //根据正在选中状态，改变其它未选中的Text颜色
    public void setSelectTextColor(int position) {
        // Sets both selected state and colours. The selected side gets dark gray and the other
        // side white. Positions other than 0 or 1 change nothing.
        if (position == 0) {
            leftTextView.setSelected(true);
            rightTextView.setSelected(false);
            leftTextView.setTextColor(getResources().getColor(R.color.dark_gray));
            rightTextView.setTextColor(getResources().getColor(R.color.white));
        }
        if (position == 1) {
            leftTextView.setSelected(false);
            rightTextView.setSelected(true);
            rightTextView.setTextColor(getResources().getColor(R.color.dark_gray));
            leftTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    //设置TextView的文字
    public void setSegmentText(CharSequence text, int position) {
        // Positions other than 0 or 1 are ignored.
        if (position == 0) {
            leftTextView.setText(text);
        }
        if (position == 1) {
            rightTextView.setText(text);
        }
    }

    /**
     * The listener is called before the selection changes. Any non-zero value reports the right
     * segment, but only 1 moves the selection. For example, setPostion(2) reports the right view
     * and leaves the selection where it was.
     */
    public void setPostion(int postion) {
        if (postion == 0) {
            segmentListener.onSegmentViewClick(leftTextView, postion);
        } else {
            segmentListener.onSegmentViewClick(rightTextView, postion);
        }
        setSelectTextColor(postion);
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View view, int position);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener segmentListener) {
        this.segmentListener = segmentListener;
    }

}
