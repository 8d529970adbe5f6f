// Stand-in for SuperButton (com.allen.library.SuperButton): a Button; the library's shape attributes only
// style it, and the layouts give it a background of their own.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
