package com.branetra.zhwmseller.widget.TimePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮选择：拖动或甩动滚动 arrayList 的各项，停下后对齐到最近的一项，并通知 LoopListener。
 * 行高为 l * h，totalScrollY 为相对初始项 positon 的滚动距离。
 */
public class LoopView extends View {
    final MessageHandler handler = new MessageHandler(this);
    List<String> arrayList = new ArrayList<>();
    int totalScrollY;
    boolean isLoop;
    int positon;
    float l = 2.0F;
    int h;
    private Timer timer;
    private LoopListener loopListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        h = (int) paint.getTextSize();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY = (int) (totalScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancel();
                timer = new Timer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0, 20);
                return true;
            }
        });
    }

    static int getSelectItem(LoopView view) {
        int size = Math.max(view.arrayList.size(), 1);
        int index = view.positon + Math.round(view.totalScrollY / (view.l * view.h));
        return ((index % size) + size) % size;
    }

    /** 滚动结束：对齐到最近的一项。 */
    static void b(LoopView view) {
        int target = view.positon + Math.round(view.totalScrollY / (view.l * view.h));
        if (Math.abs(view.totalScrollY - (target - view.positon) * view.l * view.h) < 1.0F) {
            view.handler.sendEmptyMessage(3000);
            return;
        }
        view.cancel();
        view.timer = new Timer();
        view.timer.schedule(new MyTimerTask(view, target, view.timer), 0, 10);
    }

    void c() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            b(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arrayList.isEmpty()) {
            return;
        }
        float row = l * h;
        int center = getHeight() / 2;
        float offset = totalScrollY % row;
        int selected = getSelectItem(this);
        for (int i = -3; i <= 3; i++) {
            int index = selected + i;
            if (!isLoop && (index < 0 || index >= arrayList.size())) {
                continue;
            }
            String text = arrayList.get(((index % arrayList.size()) + arrayList.size()) % arrayList.size());
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, center + i * row - offset + h / 3, paint);
        }
    }
}
