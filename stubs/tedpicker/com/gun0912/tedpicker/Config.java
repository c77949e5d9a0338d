/*
 * A small stand-in for the TedPicker class com.gun0912.tedpicker.Config, written from the app's
 * calls only (FalloverActivity.getImages*): the six setters, which take resource ids. The stand-in
 * ImagePickerActivity reads the title and the three colours; it has no camera button, so the two
 * camera settings are not kept.
 */
package com.gun0912.tedpicker;

public class Config {

    int toolbarTitleRes;
    int selectedBottomColor;
    int tabBackgroundColor;
    int tabSelectionIndicatorColor;

    public void setCameraBtnBackground(int cameraBtnBackground) {
    }

    public void setCameraBtnImage(int cameraBtnImage) {
    }

    /** A string resource for the picker's title. */
    public void setToolbarTitleRes(int toolbarTitleRes) {
        this.toolbarTitleRes = toolbarTitleRes;
    }

    /** A color resource for the bottom bar holding the buttons. */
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
}
