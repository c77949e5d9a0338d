/*
 * A small stand-in for the TedPicker class com.gun0912.tedpicker.Config, written from the app's
 * calls only (FalloverActivity.getImages*): the six setters, which store resource ids, and the
 * getters the stand-in ImagePickerActivity reads. 0 means "not set".
 */
package com.gun0912.tedpicker;

public class Config {

    private int cameraBtnBackground;
    private int cameraBtnImage;
    private int toolbarTitleRes;
    private int selectedBottomColor;
    private int tabBackgroundColor;
    private int tabSelectionIndicatorColor;

    /** A drawable or color resource for the camera button background. */
    public void setCameraBtnBackground(int cameraBtnBackground) {
        this.cameraBtnBackground = cameraBtnBackground;
    }

    /** A drawable resource for the camera button image. */
    public void setCameraBtnImage(int cameraBtnImage) {
        this.cameraBtnImage = cameraBtnImage;
    }

    /** A string resource for the picker's title. */
    public void setToolbarTitleRes(int toolbarTitleRes) {
        this.toolbarTitleRes = toolbarTitleRes;
    }

    /** A color resource for the bottom bar holding the selection. */
    public void setSelectedBottomColor(int selectedBottomColor) {
        this.selectedBottomColor = selectedBottomColor;
    }

    /** A color resource for the title bar. */
    public void setTabBackgroundColor(int tabBackgroundColor) {
        this.tabBackgroundColor = tabBackgroundColor;
    }

    /** A color resource for the line under the title bar. */
    public void setTabSelectionIndicatorColor(int tabSelectionIndicatorColor) {
        this.tabSelectionIndicatorColor = tabSelectionIndicatorColor;
    }

    public int getCameraBtnBackground() {
        return cameraBtnBackground;
    }

    public int getCameraBtnImage() {
        return cameraBtnImage;
    }

    public int getToolbarTitleRes() {
        return toolbarTitleRes;
    }

    public int getSelectedBottomColor() {
        return selectedBottomColor;
    }

    public int getTabBackgroundColor() {
        return tabBackgroundColor;
    }

    public int getTabSelectionIndicatorColor() {
        return tabSelectionIndicatorColor;
    }
}
