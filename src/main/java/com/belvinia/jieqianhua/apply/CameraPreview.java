/*
 * Surface view for a live camera preview. It registers itself as its holder's callback and, once
 * the surface exists, points the camera at it and starts the preview.
 */
package com.belvinia.jieqianhua.apply;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览界面
 * 
 */
public final class CameraPreview extends SurfaceView implements
  SurfaceHolder.Callback {
  private Camera camera;
  private SurfaceHolder holder;

  String tag = "CameraPreview";

  public CameraPreview(Context context, Camera camera) {
    super(context);
    this.camera = camera;
    this.holder = getHolder();
    this.holder.addCallback(this);
    this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
  }

  /**
   * Only stores the camera; the preview starts in surfaceCreated, so a camera set after the
   * surface exists is not started here.
   */
  public final void setCamera(Camera camera) {
    this.camera = camera;
  }

  @Override
  public final void surfaceChanged(SurfaceHolder surfaceHolder,
    int format, int width, int height) {
  }

  @Override
  public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    // Without a camera, creating the surface does nothing.
    if (this.camera != null)
      try {
        this.camera.setPreviewDisplay(surfaceHolder);
        this.camera.startPreview();
      } catch (IOException e) {
        Log.d(this.tag,
          "Error setting camera preview: " + e.getMessage());
      }
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
  }
}
