package com.videogo.eventbus;

/**
 * The user's information was fetched.
 */
public class GetUserInfoDoneEvent {
    public GetUserInfoDoneEvent() {
    }
}
