/*
 * Adds no behaviour of its own; context and orientation are passed to the support library
 * decoration as they are.
 */
package com.branetra.zhwmseller.commen;

import android.content.Context;

/** RecyclerView 列表的分割线（系统 listDivider），orientation 1 为竖直列表 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
