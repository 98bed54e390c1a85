// Stand-in for the callback of the outside device-identifier (OAID) SDK.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupported, IdSupplier supplier);
}
