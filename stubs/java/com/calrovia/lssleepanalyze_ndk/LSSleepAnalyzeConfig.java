// Stand-in for the native sleep analysis library (com.calrovia.lssleepanalyze_ndk), not served: which analyses to run.
package com.calrovia.lssleepanalyze_ndk;

public class LSSleepAnalyzeConfig {
    public boolean enableHR;
    public boolean enableMulti;
    public boolean enableNap;

    public void setEnableHR(boolean enableHR) {
        this.enableHR = enableHR;
    }

    public void setEnableMulti(boolean enableMulti) {
        this.enableMulti = enableMulti;
    }

    public void setEnableNap(boolean enableNap) {
        this.enableNap = enableNap;
    }
}
