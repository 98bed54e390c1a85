package com.videogo.eventbus.mixedevent;

/**
 * The personal information dialog closed.
 */
public class PersonalInfoDialogDismissEvent {
    public PersonalInfoDialogDismissEvent() {
    }
}
