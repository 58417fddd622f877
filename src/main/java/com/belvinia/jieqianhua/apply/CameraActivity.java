/*
 * Selfie capture screen built on the android.hardware.Camera API. restartPreview releases any open
 * camera, opens the current facing, applies its settings and places a CameraPreview in the
 * container. onStart opens the camera and onStop releases it. The shutter, retake, switch and
 * confirm buttons step through preview, capture through PictureSaver, retaking, and upload of
 * photoPath by SelfieUploadTask. When no camera can be opened, a dialog offers to open the app's
 * permission settings.
 */
package com.belvinia.jieqianhua.apply;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BaseActivity;
import com.belvinia.jieqianhua.util.ScreenUtils;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.belvinia.jieqianhua.widget.ToastUtil;

import java.util.List;

public class CameraActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout previewContainer;
    private ImageButton shutterButton;
    private ImageButton switchCameraButton;
    /**
     * Static, so the chosen facing survives to the next CameraActivity. It toggles between 0
     * (back) and 1 (front) with 1 - cameraFacing.
     */
    private static int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera mcamera;
    private CameraPreview cameraPreview;
    /**
     * Blocks a second takePicture call until the preview is restarted.
     */
    private boolean mPreviewReady = true;
    ImageButton retakeButton;
    ImageButton confirmButton;
    RelativeLayout controlsLayout;
    String logTag = "CameraActivity";
    private Camera.PictureCallback pictureCallback = new PictureSaver(this);
    private Camera.Parameters cameraParameters;
    /**
     * Handed to SelfieUploadTask when the user confirms.
     */
    String photoPath = null;

    private Camera openCamera(int id) {
        Camera cam = null;
        // The id is used only when the device has more than one camera; otherwise the default
        // camera opens. Either failure returns null.
        if (Camera.getNumberOfCameras() > 1) {
            try {
                cam = Camera.open(id);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return cam;
            }
        } else {
            try {
                cam = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
                return cam;
            }
        }
        try {
            cameraParameters = cam.getParameters();
            Camera.Parameters parameters = cam.getParameters();
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                // 设置摄像头的自动聚焦
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            // 设置摄像头的完整分辨率
            List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
            // Picks the picture size with the greatest width. For example, widths 640, 1920 and
            // 1280 give 1920.
            Camera.Size bestPicSize = sizeList.get(0);
            for (int i = 0; i < sizeList.size(); i++) {
                if (sizeList.get(i).width > bestPicSize.width) {
                    bestPicSize = sizeList.get(i);
                }
            }
            cameraParameters.setPictureSize(bestPicSize.width, bestPicSize.height);
            List<Camera.Size> sizeList2 = parameters.getSupportedPreviewSizes();
            Camera.Size bestPreviewSize = sizeList2.get(0);
            for (int i = 0; i < sizeList2.size(); i++) {
                // The preview width is compared with the screen height because the display is
                // rotated 90 degrees in portrait. With widths 640, 1280 and 1920 and a screen
                // height of 1280, 1280 is picked. If the first entry is already too wide it stays
                // the choice.
                if (sizeList2.get(i).width > bestPreviewSize.width && sizeList2.get(i).width <= ScreenUtils.getScreenHeight(this)) {
                    bestPreviewSize = sizeList2.get(i);
                }
            }
            cameraParameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            cameraParameters.setPictureFormat(ImageFormat.JPEG);
            int rotation = 90;
            // The id is compared as a facing value: 270 is used for the front camera and 90 for
            // any other, so saved JPEGs come out upright.
            if (id == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = 270;
            }
            cameraParameters.setRotation(rotation);
            cam.setParameters(cameraParameters);
            cameraParameters = null;
            cam.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return cam;
        }
        return cam;
    }

    private void releaseCamera() {
        if (mcamera != null) {
            // The preview callback is cleared and the preview stopped before release, and the view
            // is detached so it no longer refers to the released camera.
            mcamera.setPreviewCallback(null);
            mcamera.stopPreview();
            mcamera.release();
            mcamera = null;
            cameraPreview.setCamera(null);
            cameraPreview = null;
        }
    }

    private Camera restartPreview() {
        releaseCamera();
        // Old views are removed first. If the open fails, the container stays empty and null is
        // returned.
        previewContainer.removeAllViews();
        mcamera = openCamera(cameraFacing);
        if (mcamera == null) {
            return null;
        }
        mcamera.startPreview();
        mPreviewReady = true;
        cameraPreview = new CameraPreview(this, mcamera);
        previewContainer.addView(cameraPreview);
        return mcamera;
    }

    private void showPermissionDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("打开摄像头失败，点击确定设置应用程序权限。");
        confirmDialog.addButton("确定", new OpenSettingsListener(this, confirmDialog));
        confirmDialog.addButton("取消", new CloseDialogListener(this, confirmDialog));
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // With no camera open, every button shows the permission dialog instead of acting.
        if (mcamera == null) {
            showPermissionDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_switch_camera:
                cameraFacing = 1 - cameraFacing;
                mcamera = restartPreview();
                if (mcamera == null) {
                    // If the other camera cannot open, the facing is switched back and the
                    // previous camera reopened before the toast.
                    cameraFacing = 1 - cameraFacing;
                    mcamera = restartPreview();
                    ToastUtil.show(this, "无法切换摄像头");
                }
                break;
            case R.id.iv_shutter:
                if (mPreviewReady) {
                    // Only the JPEG callback is given, so PictureSaver receives the compressed
                    // image.
                    mcamera.takePicture(null, null, pictureCallback);
                    mPreviewReady = false;
                    // 隐藏掉拍照键与切换键
                    shutterButton.setVisibility(View.GONE);
                    switchCameraButton.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_retake:
                // 重拍，显示拍照键于切换键
                mcamera = restartPreview();
                // restartPreview already sets this flag; setting it again keeps the shutter usable
                // after a retake.
                mPreviewReady = true;
                shutterButton.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.VISIBLE);
                retakeButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                break;
            case R.id.iv_complete:
                // Uploads photoPath in the background.
                SelfieUploadTask task = new SelfieUploadTask(this);
                task.execute(photoPath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_openpic);
        previewContainer = (FrameLayout) findViewById(R.id.fl_container);
        shutterButton = (ImageButton) findViewById(R.id.iv_shutter);
        switchCameraButton = (ImageButton) findViewById(R.id.iv_switch_camera);
        retakeButton = (ImageButton) findViewById(R.id.iv_retake);
        confirmButton = (ImageButton) findViewById(R.id.iv_complete);
        controlsLayout = (RelativeLayout) findViewById(R.id.rl_btn_container);
        shutterButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        retakeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A camera still held at this point is released, not reused; otherwise one is opened only
        // if the device reports a camera. A failed open shows the permission dialog.
        if (mcamera == null) {
            boolean hasCamera = getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA);
            if (hasCamera) {
                mcamera = restartPreview();
                if (mcamera == null) {
                    showPermissionDialog();
                }
            }
        } else {
            releaseCamera();
        }
        // Every start resets the controls to the preview state, with shutter and switch shown and
        // retake and confirm hidden.
        shutterButton.setVisibility(View.VISIBLE);
        switchCameraButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        mPreviewReady = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 切换到后台时，关闭camera
        if (mcamera != null) {
            // Releasing here leaves mcamera null, so the next onStart opens a fresh camera.
            releaseCamera();
        }
    }
}
