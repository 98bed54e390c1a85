/*
 * Wraps the corrected detection record for subscribers; the constructor keeps the reference as
 * passed, with no null check or copy.
 */
package com.videogo.eventbus.cateyeevent;

/**
 * A detection record's person was corrected.
 */
public class CorrectDetecterRecordDoneEvent {
    public com.videogo.alarm.AnalysisData analysisData;

    public CorrectDetecterRecordDoneEvent(com.videogo.alarm.AnalysisData analysisData) {
        this.analysisData = analysisData;
    }
}
