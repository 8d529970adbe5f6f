/*
 * Fling step run repeatedly by a Timer. Each run moves loopView.totalScrollY by one tick of the
 * current velocity, slows the velocity by 20 and posts 1000 to the view's handler. Once the speed
 * is 20 or less, it cancels the timer and posts 2000.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask
{
LoopTimerTask(LoopView loopView, float initialVelocity, Timer timer)
{
    this.loopView = loopView;
    this.initialVelocity = initialVelocity;
    this.timer = timer;
    // sentinel: velocity not yet initialised
    velocity = 2.147484E+009F;
}

public final void run()
{
    if(velocity == 2.147484E+009F)
    {
        // The starting speed is capped at 2000 in either direction, so a fling at -3500 starts at
        // -2000.
        if(Math.abs(initialVelocity) > 2000F)
        {
            if(initialVelocity > 0.0F)
                velocity = 2000F;
            else
                velocity = -2000F;
        } else
        {
            velocity = initialVelocity;
        }
    }
    if(Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)
    {
        timer.cancel();
        loopView.handler.sendEmptyMessage(2000);
    } else
    {
        // The distance per tick is velocity / 100, truncated: 1500 moves 15, and the next tick at
        // 1480 moves 14.
        int i = (int)(((float)10 * velocity) / 1000F);
        LoopView loopview = loopView;
        loopview.totalScrollY = loopview.totalScrollY - i;
        // Without looping, the scroll is clamped to bounds built from positon, l * h and the list
        // size. The velocity becomes ±40, drops to ±20 in the same run, and so the next run ends
        // the fling.
        if(!loopView.isLoop)
        {
            if(loopView.totalScrollY <= (int)((float)(-loopView.positon) * (loopView.l * loopView.h)))
            {
                velocity = 40F;
                loopView.totalScrollY = (int)((float)(-loopView.positon) * (loopView.l * loopView.h));
            } else
            if(loopView.totalScrollY >= (int)((float)(loopView.arrayList.size() - 1 - loopView.positon) * (loopView.l * loopView.h)))
            {
                loopView.totalScrollY = (int)((float)(loopView.arrayList.size() - 1 - loopView.positon) * (loopView.l * loopView.h));
                velocity = -40F;
            }
        }
        if(velocity < 0.0F)
            velocity = velocity + 20F;
        else
            velocity = velocity - 20F;
        loopView.handler.sendEmptyMessage(1000);
    }
}

final LoopView loopView;
final float initialVelocity;
final Timer timer;
float velocity;
}
