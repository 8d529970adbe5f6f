/*
 * Hosts one static print thread whose looper runs queued commands in order. The service starts
 * that thread in onCreate and quits it in onDestroy. Callers reach the thread through the static
 * workThread and queue work with handleCmd. Only CMD_POS_PRINTBITMAP is acted on: the bitmap is
 * narrowed to the paper width, turned into a GS v 0 raster and written to App.socket. A write
 * failure clears the shared socket and the connection flag.
 */
package com.branetra.zhwmseller.service;

import android.app.Service;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.entity.Global;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 打印服务：创建打印工作线程 workThread，命令在线程中依次执行，经 App.socket（MyService 连上的
 * 蓝牙打印机）发送 ESC/POS 数据。登记的 Handler 不接收打印结果。
 */
public class WorkService extends Service {

    /**
     * Null before onCreate and after onDestroy, so callers must check it before calling handleCmd.
     */
    public static WorkThread workThread = null;

    public static void addHandler(Handler handler) {
    }

    public static void delHandler(Handler handler) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (workThread == null) {
            workThread = new WorkThread();
            workThread.start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system restart the service, and with it the thread, after the
        // process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (workThread != null) {
            // quit discards print commands still waiting in the queue.
            workThread.quit();
            workThread = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class WorkThread extends HandlerThread implements Handler.Callback {

        private Handler handler;

        WorkThread() {
            super("WorkThread");
        }

        /** 打印机蓝牙是否已连接 */
        public boolean isConnected() {
            BluetoothSocket socket = App.socket;
            return socket != null && socket.isConnected();
        }

        /** 命令放入队列，在工作线程中执行 */
        public synchronized void handleCmd(int cmd, Bundle data) {
            // The handler is created lazily because getLooper blocks until the thread is running.
            // synchronized keeps two callers from creating two handlers.
            if (handler == null) {
                handler = new Handler(getLooper(), this);
            }
            handler.obtainMessage(cmd, data).sendToTarget();
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Other command codes are consumed and ignored; every message is reported as handled.
            Bundle data = (Bundle) msg.obj;
            if (msg.what == Global.CMD_POS_PRINTBITMAP) {
                printBitmap((Bitmap) data.getParcelable("parce1"), data.getInt("intpara1"));
            }
            return true;
        }

        private void printBitmap(Bitmap bitmap, int paperWidth) {
            BluetoothSocket socket = App.socket;
            if (bitmap == null || socket == null || !socket.isConnected()) {
                return;
            }
            // Only wider bitmaps are scaled, keeping the aspect ratio: 576x300 at paperWidth 384
            // becomes 384x200. Narrower bitmaps print at their own size.
            if (bitmap.getWidth() > paperWidth) {
                bitmap = Bitmap.createScaledBitmap(bitmap, paperWidth, bitmap.getHeight() * paperWidth / bitmap.getWidth(), true);
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write(new byte[]{0x1B, 0x40}); // ESC @ 初始化打印机
                out.write(toRaster(bitmap));
                out.write(new byte[]{0x0A, 0x0A, 0x0A, 0x0A}); // 走纸，便于撕下
                out.flush();
            } catch (IOException e) {
                // 连接已断：关掉，下次打印时会提示去连接打印机
                e.printStackTrace();
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                // Clearing the shared socket makes isConnected false, so the next print needs a
                // new connect through MyService.
                App.socket = null;
                App.bluetoothConnectStatus = false;
            }
        }

        /** GS v 0 光栅位图：每行 (宽+7)/8 字节，一位一个点，深色像素打黑点 */
        private static byte[] toRaster(Bitmap bitmap) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Rounds up to whole bytes: width 385 gives 49 bytes per row, and the unused low bits
            // of the last byte stay 0, which prints white.
            int bytesPerRow = (w + 7) / 8;
            byte[] data = new byte[8 + bytesPerRow * h];
            data[0] = 0x1D;
            data[1] = 0x76;
            data[2] = 0x30;
            data[3] = 0;
            // Width in bytes and height in dots, each written low byte first, then high byte.
            data[4] = (byte) (bytesPerRow & 0xFF);
            data[5] = (byte) (bytesPerRow >> 8);
            data[6] = (byte) (h & 0xFF);
            data[7] = (byte) (h >> 8);
            int[] row = new int[w];
            for (int y = 0; y < h; y++) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int c = row[x];
                    // Integer luma weights that sum to 1000. Pixels with alpha 127 or less count
                    // as white whatever their colour.
                    int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    if (Color.alpha(c) > 127 && gray < 128) {
                        // Bit 7 is the leftmost dot of each byte: x = 10 sets row byte 1 with mask
                        // 0x20.
                        data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            return data;
        }
    }
}
