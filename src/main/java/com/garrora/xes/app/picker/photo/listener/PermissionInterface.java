package com.garrora.xes.app.picker.photo.listener;

/**
 * What a screen asking for runtime permissions through PermissionHelper provides: the request
 * code, the permissions, and what to do once all are granted or one is refused.
 */
public interface PermissionInterface {

    int getPermissionsRequestCode();

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
