/*
 * Holds one Analyzer, created when the class is initialized and returned by every getInstance
 * call.
 */
package com.netease.nimlib.analyze;

public final class AnalyzerHolder {
    public static final Analyzer instance = new Analyzer();

    public static Analyzer getInstance() {
        return instance;
    }
}
