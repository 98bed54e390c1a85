/*
 * A Runnable that starts analysis for the stored context through the AnalyzeFactory singleton. The
 * cast fails with ClassCastException if that instance is not an AnalyzeStarter.
 */
package com.netease.nimlib.analyze;

import android.content.Context;

import com.netease.nimlib.analyze.core.AnalyzeFactory;
import com.netease.nimlib.analyze.core.AnalyzeStarter;

public final class Analyzer$1 implements Runnable {
    public final Analyzer analyzer;
    public final Context context;

    public Analyzer$1(Analyzer analyzer, Context context) {
        this.analyzer = analyzer;
        this.context = context;
    }

    @Override
    public final void run() {
        ((AnalyzeStarter) AnalyzeFactory.getInstance()).start(this.context);
    }
}
