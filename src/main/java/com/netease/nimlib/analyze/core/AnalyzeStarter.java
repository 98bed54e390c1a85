package com.netease.nimlib.analyze.core;

import android.content.Context;

/** Starts the analysis for the app. */
public interface AnalyzeStarter {
    void start(Context context);
}
