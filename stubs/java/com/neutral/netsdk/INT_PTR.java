// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): an int
// the SDK fills in for the caller (an out parameter).
package com.neutral.netsdk;

public class INT_PTR {
    public int iValue;
}
