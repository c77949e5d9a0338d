package com.app.slpworld.model;

/**
 * One voice recording of the list: its file name and the row's play state (checked = pause icon
 * shown, playing = a player is open for it, pause = paused).
 */
public class VoiceModel {

    private final String path;
    private boolean checked;
    private boolean playing;
    private boolean pause;
    private String currentTime = "";

    public VoiceModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
