/* Stand-in for the item-click listener of the flow-layout list library (com.custom.vg.list). */
package com.custom.vg.list;

import android.widget.AdapterView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
