package com.videogo.home.event;

/** A group tab was chosen; position is its index among the tabs. */
public class GroupSelectEvent {
    public final int position;

    public GroupSelectEvent(int position) {
        this.position = position;
    }
}
