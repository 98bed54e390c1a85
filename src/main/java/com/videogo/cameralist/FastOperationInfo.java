package com.videogo.cameralist;

public class FastOperationInfo {
    public int typeOperation;

    public int getTypeOperation() {
        return typeOperation;
    }

}
