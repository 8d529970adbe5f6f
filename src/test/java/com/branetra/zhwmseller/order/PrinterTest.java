/*
 * Drives the order screens against a simulated Bluetooth radio and printer, and checks what the
 * app sends to the printer. A test saves the printer's address in preferences and opens a screen.
 * That screen starts MyService, and runMyService runs it until App.socket is connected. The bytes
 * the app writes to that socket are then read back and checked in order: a header, the image rows,
 * then a paper feed. App.socket is static, so one test clears it to make the orders tab connect
 * again.
 */
package com.branetra.zhwmseller.order;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.service.MyService;
import com.branetra.zhwmseller.service.WorkService;
import com.branetra.zhwmseller.utils.PreUtils;
import com.branetra.zhwmseller.view.SearchBluethActivity;
import com.branetra.zhwmseller.view.order.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bluetooth printer: Robolectric's adapter, device and socket stand for the radio and the printer. */
public class PrinterTest extends OrderTestCase {
    /**
     * Used both as the address saved in preferences and as the remote device the search screen
     * finds, so the saved address can be compared with it.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    /**
     * Only the printing test builds this, so it stays null in the others.
     */
    private ServiceController<WorkService> work;

    @Before
    public void bluetoothOn() {
        // Runs before each test, including the one that then marks Bluetooth as unsupported.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stopWork() {
        if (work != null) {
            work.destroy();
        }
    }

    /** Runs the MyService start the screen has just asked for, until it has connected the printer. */
    private static void runMyService(Activity a) throws Exception {
        // Takes the start intent off the activity's queue, so a second call needs a second start
        // by the app.
        Intent start = shadowOf(a).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a service on its own; start id 1 is passed by hand.
        Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
        // Connecting happens off the test thread, so the test polls for the shared socket to be
        // set and connected.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.socket != null && App.socket.isConnected();
            }
        });
    }

    @Test
    public void acceptingPrintsTheReceiptOnTheConnectedPrinter() throws Exception {
        // Created before the orders tab opens, so the tab finds it already running.
        work = Robolectric.buildService(WorkService.class).create(); // as home does
        PreUtils.setStringPreference(RuntimeEnvironment.getApplication(), PreUtils.ADDRESS, PRINTER);
        OrderActivity a = openOrders();
        runMyService(a);
        // Everything the app writes to the simulated socket can be read from this sink;
        // DataInputStream supplies readFully, which blocks until a whole field has arrived.
        final DataInputStream printer = new DataInputStream(shadowOf(App.socket).getOutputStreamSink());
        View toAccept = list(a, 1);
        waitForRows(toAccept, "红烧牛肉饭", true);
        footer(toAccept, 101).findViewById(R.id.btnOrder1).performClick(); // 确认订单并打印
        // Printing happens after the click returns, so the test waits for the first byte before
        // reading the header.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return printer.available() > 0;
            }
        });
        byte[] head = new byte[10];
        printer.readFully(head);
        // ESC @, then GS v 0 with 48 bytes (384 dots) a row and the receipt's height in rows
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1D, 0x76, 0x30, 0, 48, 0}, Arrays.copyOf(head, 8));
        // Height is little-endian and masked so bytes above 0x7F stay positive: 0x90, 0x01 gives
        // 144 + 256 = 400 rows.
        int rows = (head[8] & 0xFF) | (head[9] & 0xFF) << 8;
        assertTrue(rows > 300);
        // Must be read in full to reach the trailer; 400 rows would be 19200 bytes.
        printer.readFully(new byte[48 * rows]); // the dots (blank here: Robolectric's legacy graphics draw none)
        byte[] feed = new byte[4];
        printer.readFully(feed);
        assertArrayEquals(new byte[]{0x0A, 0x0A, 0x0A, 0x0A}, feed);
    }

    @Test
    public void aPhoneWithoutBluetoothIsToldSoAndCanLeaveTheSearchScreen() throws Exception {
        // Takes effect after @Before has already enabled the adapter.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<SearchBluethActivity> search = Robolectric.buildActivity(SearchBluethActivity.class).setup();
        assertEquals("该设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
        // The search screen is taken down before the orders tab is opened.
        search.pause().stop().destroy();

        // with a printer saved, the orders tab tells so too and opens without it
        PreUtils.setStringPreference(RuntimeEnvironment.getApplication(), PreUtils.ADDRESS, PRINTER);
        // Clears the earlier toast, so the check below can only pass if the orders tab shows the
        // message itself.
        ShadowToast.reset();
        // The rows still load even though there is no Bluetooth.
        waitForRows(list(openOrders(), 1), "宫保鸡丁盖饭", true);
        assertEquals("该设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchScreenConnectsAPickedPrinterWhichTheOrdersTabReconnects() throws Exception {
        SearchBluethActivity s = Robolectric.buildActivity(SearchBluethActivity.class).setup().get();
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // The search screen is expected to start discovery as soon as it is set up.
        assertTrue(bt.isDiscovering());
        BluetoothDevice device = bt.getRemoteDevice(PRINTER);
        shadowOf(device).setName("XP-58 打印机");
        // The same device is announced twice. The single trimmed name checked below shows that it
        // is listed only once.
        for (int i = 0; i < 2; i++) { // found twice, listed once
            s.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        // Delivers the queued broadcasts to the screen's receiver before the list is read.
        ShadowLooper.idleMainLooper();
        ViewGroup devices = (ViewGroup) s.findViewById(R.id.linearlayoutdevices);
        assertEquals("XP-58 打印机", text(devices).trim());
        devices.getChildAt(0).findViewById(R.id.ll_blue_tooth).performClick();
        // Picking the device starts MyService, which connects to the device.
        runMyService(s);
        waitForToast("连接成功");
        // After connecting, the screen closes itself and keeps the chosen address.
        assertTrue(s.isFinishing());
        assertEquals(PRINTER, PreUtils.getStringPreference(s, PreUtils.ADDRESS));

        // Without this, runMyService would see the old connected socket and return at once.
        App.socket = null; // the app starts again: opening the orders tab reconnects the saved printer
        runMyService(openOrders());
    }
}
