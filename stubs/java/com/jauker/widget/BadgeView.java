// Stand-in for jauker's BadgeView (com.jauker.widget.BadgeView): a small TextView badge. The app only
// declares a field of this type.
package com.jauker.widget;

import android.content.Context;
import android.widget.TextView;

public class BadgeView extends TextView {
    public BadgeView(Context context) {
        super(context);
    }
}
