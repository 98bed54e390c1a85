package com.videogo.hybrid;

/**
 * Posted when the mall screen closes, so the main screen shows the tab it came from.
 */
public class MallTabEvent {
}
