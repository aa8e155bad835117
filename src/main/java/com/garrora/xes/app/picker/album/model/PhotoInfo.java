package com.garrora.xes.app.picker.album.model;

import java.io.Serializable;

/**
 * One picture of the device's album, as the picker screens list, preview and return it. imageId is
 * the MediaStore id, which the preview screen uses to tell pictures apart; choose is the picker's
 * selection mark.
 */
public class PhotoInfo implements Serializable {

    private int imageId;
    private String filePath;
    private String absolutePath;
    private long size;
    private boolean choose = false;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
