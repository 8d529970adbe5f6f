/*
 * Feeds two preview frames through Robolectric's shadow camera to the scan screen: an all-white
 * frame must leave it open, then the same frame with a QR code drawn into it must finish it with
 * RESULT_OK and the decoded text under "result".
 */
package com.branetra.zhwmseller;

import android.app.Activity;
import android.hardware.Camera;

import com.branetra.zhwmseller.view.cancelText.ZXingScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScannerTest extends AppTestCase {

    /** The camera (Robolectric's) hands preview frames to the scanner: a blank one is passed over, a code is returned. */
    @Test
    public void aPreviewFrameHoldingACodeIsReturned() throws Exception {
        ZXingScanActivity scan = Robolectric.buildActivity(ZXingScanActivity.class).setup().get();
        // The screen's camera is private, so it is read by reflection to reach its shadow.
        Field field = ZXingScanActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Sized as a 4:2:0 frame: one luminance byte per pixel plus half as many again for colour,
        // so 640×480 gives 460800 bytes; all 255 makes the luminance plane white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse(scan.isFinishing());

        BitMatrix code = new QRCodeWriter().encode("80231456", BarcodeFormat.QR_CODE, 200, 200);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Draws only into the luminance plane, rows width bytes apart, offset 20 pixels
                // right and down; dark modules become 0, so the preview must be at least 220×220.
                frame[(y + 20) * size.width + x + 20] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Checked right after the callback, so the frame is decoded and the screen finished within
        // that call.
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("80231456", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }
}
