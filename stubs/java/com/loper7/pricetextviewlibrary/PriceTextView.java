// Stand-in for PriceTextView (com.loper7.pricetextviewlibrary.PriceTextView): a TextView that shows the
// price text it is given.
package com.loper7.pricetextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PriceTextView extends TextView {
    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
