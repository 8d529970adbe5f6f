/*
 * Callback that receives the index of a selected item.
 */
package com.branetra.zhwmseller.widget.TimePicker;

public interface LoopListener {
    public void onItemSelect(int item);
}
