// Stand-in for the identifier holder of the outside device-identifier (OAID) SDK.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
