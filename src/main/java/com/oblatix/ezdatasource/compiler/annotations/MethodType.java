package com.oblatix.ezdatasource.compiler.annotations;

/**
 * Whether a data-source method reads data or writes it.
 */
public enum MethodType {
    READ,
    WRITE
}
