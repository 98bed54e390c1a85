package com.videogo.home.event;

/** The user's groups (their order or set) changed; the home page reloads its tabs. */
public class UpDateGroupListEvent {
}
