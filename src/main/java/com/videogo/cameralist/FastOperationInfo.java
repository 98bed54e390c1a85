package com.videogo.cameralist;

/**
 * One entry of a camera card's quick-operation panel: its kind (0 defence, 1 refresh cover,
 * 2 settings, 4 more, 6 cloud service, 8 upgrade, 100 a blank filler) and an optional label.
 */
public class FastOperationInfo {
    public int typeOperation;
    public String name;

    public FastOperationInfo(int typeOperation, String name) {
        this.typeOperation = typeOperation;
        this.name = name;
    }

    public int getTypeOperation() {
        return typeOperation;
    }

    public String getName() {
        return name;
    }
}
