/*
 * Connects to a Bluetooth printer on a background thread and reports the outcome back on the main
 * thread. onStartCommand validates the address, then starts a thread that runs connect. connect is
 * synchronized on the class, so concurrent starts connect one at a time and reuse an open socket
 * to the same address. onResult records success, notifies and closes the search screen when asked,
 * then stops the service for that startId. App.socket and the static connectedAddress are the
 * shared state that later printing reads.
 */
package com.branetra.zhwmseller.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.utils.PreUtils;
import com.branetra.zhwmseller.view.SearchBluethActivity;

import java.io.IOException;
import java.util.UUID;

/**
 * 连接蓝牙打印机。extras："address" 打印机蓝牙地址；"tag" 为 "search"（用户在搜索页选中设备）
 * 或 "preutil"（打开订单页时静默重连已保存的打印机）。连上后连接放在 App.socket 供 WorkService 打印，
 * 地址存入 PreUtils.ADDRESS；"search" 时广播 android.intent.action.lxx（extra "str" 为结果）并关闭搜索页。
 */
public class MyService extends Service {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** App.socket 所连打印机的地址 */
    private static String connectedAddress;
    /**
     * Brings results back from the connect thread to the main thread, and defers closing the
     * search screen.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String address = intent == null ? null : intent.getStringExtra("address");
        final String tag = intent == null ? null : intent.getStringExtra("tag");
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter or a missing or malformed address reports failure at once, without
        // starting a thread. With tag "search" the search screen still receives the failure
        // broadcast.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            onResult(false, address, tag, startId);
            return START_NOT_STICKY;
        }
        // 蓝牙连接会阻塞，放到子线程
        new Thread("MyService-connect") {
            @Override
            public void run() {
                final boolean ok = connect(adapter, address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(ok, address, tag, startId);
                    }
                });
            }
        }.start();
        // START_NOT_STICKY: if the process dies mid-connect, the request is not redelivered.
        return START_NOT_STICKY;
    }

    /**
     * static synchronized serializes connects across threads and across service instances, so
     * App.socket is never replaced by two attempts at once.
     */
    private static synchronized boolean connect(BluetoothAdapter adapter, String address) {
        BluetoothSocket old = App.socket;
        // Same address with a live socket returns true without opening a new connection.
        if (old != null && old.isConnected() && address.equals(connectedAddress)) {
            return true;
        }
        // Discovery is cancelled first because an ongoing scan slows RFCOMM connects.
        adapter.cancelDiscovery();
        try {
            BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            // The old socket is closed only after the new one has connected, so a failed attempt
            // leaves the previous connection in place.
            if (old != null) {
                try {
                    old.close();
                } catch (IOException ignored) {
                }
            }
            App.socket = socket;
            connectedAddress = address;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs on the main thread. On failure the stored address and the connection flag are left as
     * they were.
     */
    private void onResult(boolean ok, String address, String tag, int startId) {
        if (ok) {
            App.bluetoothConnectStatus = true;
            PreUtils.setStringPreference(this, PreUtils.ADDRESS, address);
        }
        if ("search".equals(tag)) {
            Intent intent = new Intent("android.intent.action.lxx");
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra("str", ok ? "连接成功" : "连接失败");
            sendBroadcast(intent);
            final App app = (App) getApplication();
            final SearchBluethActivity search = app.getInstance();
            if (search != null) {
                // 先让提示广播送到，再关闭搜索页（也就关闭了它的“连接中”对话框）
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        search.finish();
                        app.setInstance(null);
                    }
                });
            }
        }
        // stopSelf(startId) stops only if no later start arrived, so an overlapping connect
        // request keeps the service alive.
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
