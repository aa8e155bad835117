package com.garrora.xes.app.picker.photo.listener;

import java.io.File;

/**
 * Told by CameraSurfaceView when a picture has been taken and written to a file.
 */
public interface CameraListener {

    void onCameraResult(File file);
}
