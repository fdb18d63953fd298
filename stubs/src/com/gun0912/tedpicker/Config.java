// Stand-in for com.gun0912.tedpicker.Config of the image picker library, which no registry serves.
// Written from the app's calls: the settings ImagePickerActivity is started with.
package com.gun0912.tedpicker;

public class Config {
    int cameraHeight;
    int toolbarTitleRes;
    int selectionMin = 1;
    int selectionLimit = Integer.MAX_VALUE;
    int selectedBottomHeight;
    boolean flashOn;

    /** Kept for the caller; this stand-in has no camera. */
    public void setCameraHeight(int height) {
        this.cameraHeight = height;
    }

    public void setToolbarTitleRes(int titleRes) {
        this.toolbarTitleRes = titleRes;
    }

    public void setSelectionMin(int min) {
        this.selectionMin = min;
    }

    public void setSelectionLimit(int limit) {
        this.selectionLimit = limit;
    }

    /** A dimension resource: the height of the strip of picked images. */
    public void setSelectedBottomHeight(int dimenRes) {
        this.selectedBottomHeight = dimenRes;
    }

    /** Kept for the caller; this stand-in has no camera. */
    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }
}
