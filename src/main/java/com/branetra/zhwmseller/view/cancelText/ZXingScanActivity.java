/*
 * Opens the camera in onResume and releases it in onPause, and starts the preview only when both
 * the camera and the preview surface exist, whichever becomes ready first. Each preview frame goes
 * to one shared zxing reader as luminance data. The first successful decode sets a flag, returns
 * the text under "result" with RESULT_OK and finishes. Frames with no readable code are skipped,
 * and the reader is reset after every attempt.
 */
package com.branetra.zhwmseller.view.cancelText;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫码：相机预览帧交给 zxing 解码，第一个解出的码以 RESULT_OK + "result" 返回。
 * 相机权限由调用方先申请。
 */
public class ZXingScanActivity extends BaseAppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder holder;
    private Camera camera;
    private Camera.Size previewSize;
    /**
     * Set and cleared by the surface callbacks; onResume uses it to start the preview only when
     * the surface already exists.
     */
    private boolean hasSurface = false;
    /**
     * Frames can keep arriving until finish takes effect; this flag makes sure the result is set
     * only once.
     */
    private boolean decoded = false;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText("扫一扫");
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_zxing_scan;
    }

    @Override
    protected void initView() {
        holder = ((SurfaceView) findViewById(R.id.svScanPreview)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened and returns
            // null when there is no back camera; both cases reach the null check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            WinToast.toast(this, "无法打开相机，请检查相机权限");
            finish();
            return;
        }
        // The preview size is read once per open, and onPreviewFrame uses it to read every frame.
        previewSize = camera.getParameters().getPreviewSize();
        // Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame keep the
        // sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Both callers check that camera is non-null first.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            WinToast.toast(this, "相机预览失败");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        int width = previewSize.width, height = previewSize.height;
        // A frame must hold at least width*height bytes, the full luminance plane; for a 1280x720
        // preview that is 921600 bytes. Shorter frames are skipped.
        if (decoded || data == null || data.length < width * height) {
            return;
        }
        // Only the first width*height bytes, the luminance plane, are read; the crop covers the
        // whole frame and the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            finish();
        } catch (ReaderException e) {
            // 这一帧没有可识别的码，等下一帧
        } finally {
            // Runs after a success and after a failed frame alike, so no state carries over into
            // the next decode.
            reader.reset();
        }
    }
}
