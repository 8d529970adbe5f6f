/*
 * Clips drawing to a circle centred in the view, with a radius of half the shorter side. The path
 * is rebuilt on each size change and applied around the normal ImageView drawing.
 */
package com.branetra.zhwmseller.commen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** 圆形头像：把图片裁成内切圆 */
public class CircleImg extends ImageView {

    private final Path circle = new Path();

    public CircleImg(Context context) {
        super(context);
    }

    public CircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circle.reset();
        // For example, 200 x 120 px gives a centre at (100, 60) and a radius of 60, so the sides
        // of a wide view are cut off.
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from affecting anything drawn after this view.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
