package com.videogo.message.event;

/** Asks the main tab to hide (or show again) its bottom bar while the message filters are open. */
public class ShowMaintabContorlBarEvent {
    public final boolean hide;

    public ShowMaintabContorlBarEvent(boolean hide) {
        this.hide = hide;
    }
}
