// Stand-in for the native sleep analysis library (com.calrovia.lssleepanalyze_ndk), not served: the versions of the analysis.
package com.calrovia.lssleepanalyze_ndk;

public enum LSSleepAnalyzeVersion {
    LSSleepAnalyzeVersion_V1,
    LSSleepAnalyzeVersion_V2,
    LSSleepAnalyzeVersion_V3
}
