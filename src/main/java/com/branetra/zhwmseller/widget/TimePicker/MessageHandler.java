/*
 * On the handler's thread, runs the work the timer tasks post: 1000 redraws the LoopView, 2000
 * calls LoopView.b and 3000 calls c on it.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

MessageHandler(LoopView loopView)
{
    this.loopView = loopView;
}

public final void handleMessage(Message paramMessage)
{
    if(paramMessage.what == 1000)
        loopView.invalidate();
    if(paramMessage.what == 2000)
        LoopView.b(loopView);
    else
    if(paramMessage.what == 3000)
        loopView.c();
    super.handleMessage(paramMessage);
    return;
}

final LoopView loopView;
}
