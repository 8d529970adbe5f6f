/*
 * Renders a given View to a Bitmap and hands it to the shared printer work thread as an
 * image-print command, or shows a not-connected toast when no printer link is open.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.branetra.zhwmseller.entity.Global;
import com.branetra.zhwmseller.service.WorkService;

public class BluetoothUtils {

    public static void PrintOrder(Context context,View view){

        int nOrientation = 0;
        // 384 is the paper width in pixels that the bitmap width is measured against; it is sent
        // with the bitmap, and orientation 0 goes under intpara2.
        int nPaperWidth = 384;

        Bitmap mBitmap = ImageUtils.convertViewToBitmap(view);
        // A null bitmap ends the call silently, with no toast and no print.
        if(mBitmap != null) {
            /**
             * 这里需要注意mBitmap.getWidth()需要小于或等于nPaperWidth;
             * 如果（mBitmap.getWidth()<nPaperWidth）
             * 会造成热敏纸两边留白；
             * 如果（mBitmap.getWidth()>nPaperWidth）超过热敏纸宽度部分打印不出来
             */
            if (WorkService.workThread.isConnected()) {
                Bundle data = new Bundle();
                data.putParcelable("parce1", mBitmap);
                data.putInt("intpara1", nPaperWidth);
                data.putInt("intpara2", nOrientation);
                // 打印图片命令
                WorkService.workThread.handleCmd(100306, data);
            } else {
                Toast.makeText(context, Global.toast_notconnect, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
