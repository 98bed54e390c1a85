package com.videogo.eventbus;

/**
 * The chime's installation introduction was read to its end.
 */
public class ChimeInstallIntroductionDoneEvent {
    public ChimeInstallIntroductionDoneEvent() {
    }
}
