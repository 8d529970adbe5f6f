/*
 * Timer task that scrolls a LoopView toward targetIndex by 10 per tick, posting 1000 after each
 * step. Once the remaining distance is under 1, it cancels its timer and posts 2000.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

    float distance;
    final LoopView loopView;
    final int targetIndex;
    final Timer timer;
    float speed;

    MyTimerTask(LoopView loopView, int targetIndex, Timer timer) {
        this.loopView = loopView;
        this.targetIndex = targetIndex;
        this.timer = timer;
        // sentinel: distance not yet computed
        distance = 2.147484E+009F;
        speed = 0.0F;
    }

    public final void run() {
        if (distance == 2.147484E+009F) {
            distance = (float) (targetIndex - LoopView.getSelectItem(loopView))
                    * loopView.l * loopView.h;
            if (targetIndex > LoopView.getSelectItem(loopView)) {
                speed = -1000F;
            } else {
                speed = 1000F;
            }
        }
        if (Math.abs(distance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else {
            int step = (int) (speed * 10F / 1000F);
            // Example: target 5 from item 2 gives distance 3 * l * h and speed -1000, so step is
            // -10 and totalScrollY grows by 10 per tick. With 4.5 left, the last step is (int)
            // -4.5 = -4, which leaves 0.5 and ends the scroll on the next run.
            if (Math.abs(distance) < Math.abs(step)) step = (int) -distance;
            loopView.totalScrollY = loopView.totalScrollY - step;
            distance = distance + (float) step;
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}
