/*
 * The current item is the start index plus the scroll distance divided by the row height l * h,
 * rounded. At the end of a scroll, b either sends message 3000 to the handler when the scroll is
 * already within one pixel of a row, or schedules a MyTimerTask every 10 ms toward the target row.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮的滚动状态：LoopTimerTask（甩动）、MyTimerTask（对齐）和 MessageHandler 读写这里的成员，
 * b 对齐到最近的一项。行高为 l * h，totalScrollY 为相对初始项 positon 的滚动距离。
 * 没有布局或代码创建它，它也不画任何东西。
 */
public class LoopView extends View {
    final MessageHandler handler = new MessageHandler(this);
    List<String> arrayList = new ArrayList<>();
    int totalScrollY;
    boolean isLoop;
    int positon;
    float l = 2.0F;
    int h = 16;
    private Timer timer;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static int getSelectItem(LoopView view) {
        int size = Math.max(view.arrayList.size(), 1);
        // With l 2.0 and h 16 a row is 32 px, so totalScrollY 50 gives 1.5625, which rounds to 2.
        int index = view.positon + Math.round(view.totalScrollY / (view.l * view.h));
        // The double modulo keeps the index in [0, size) for negative scrolls; for example, -1
        // with size 5 gives 4. An empty list counts as size 1, so the result is 0.
        return ((index % size) + size) % size;
    }

    /** 滚动结束：对齐到最近的一项。 */
    static void b(LoopView view) {
        int target = view.positon + Math.round(view.totalScrollY / (view.l * view.h));
        if (Math.abs(view.totalScrollY - (target - view.positon) * view.l * view.h) < 1.0F) {
            view.handler.sendEmptyMessage(3000);
            return;
        }
        // Any earlier timer is cancelled first, so two tasks never move the same view.
        view.cancel();
        view.timer = new Timer();
        view.timer.schedule(new MyTimerTask(view, target, view.timer), 0, 10);
    }

    /** 已对齐；没有选中监听，什么也不做。 */
    void c() {
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
