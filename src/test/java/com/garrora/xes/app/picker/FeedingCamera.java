package com.garrora.xes.app.picker;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera, which a test feeds with the JPEG the lens "sees" ({@link #picture}):
 * takePicture hands it to the JPEG callback as a device camera does (Robolectric's own answers an
 * empty picture).
 */
@Implements(Camera.class)
public class FeedingCamera extends ShadowCamera {

    public static byte[] picture = new byte[0];

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
    }
}
