// Stand-in for jauker's BadgeView (com.jauker.widget.BadgeView). The app only declares a field of this
// type and never makes or calls one, so the class is empty.
package com.jauker.widget;

public class BadgeView {
}
