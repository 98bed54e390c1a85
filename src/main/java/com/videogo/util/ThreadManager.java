package com.videogo.util;

/**
 * The app's thread pools (long tasks, short tasks, downloads, playback, named single-thread
 * pools): those of PlayThreadManager, under the name the app's screens use.
 */
public class ThreadManager extends PlayThreadManager {
}
