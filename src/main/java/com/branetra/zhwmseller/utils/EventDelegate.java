/*
 * Declares the controls for a list's load-more footer. There are three footer states (more, no
 * more, error), each settable from a View or an int resource together with its
 * RecyclerArrayAdapter listener. It also has calls to stop, pause or resume loading, to report
 * added data and to clear.
 */
package com.branetra.zhwmseller.utils;

import android.view.View;

public interface EventDelegate {
    public void addData(int length);

    public void setMore(View view, RecyclerArrayAdapter.OnMoreListener listener);

    public void setNoMore(View view, RecyclerArrayAdapter.OnNoMoreListener listener);

    public void setErrorMore(View view, RecyclerArrayAdapter.OnErrorListener listener);

    public void setMore(int res, RecyclerArrayAdapter.OnMoreListener listener);

    public void setNoMore(int res, RecyclerArrayAdapter.OnNoMoreListener listener);

    public void setErrorMore(int res, RecyclerArrayAdapter.OnErrorListener listener);


    public void stopLoadMore();

    public void pauseLoadMore();

    public void resumeLoadMore();

    public void clear();
}
