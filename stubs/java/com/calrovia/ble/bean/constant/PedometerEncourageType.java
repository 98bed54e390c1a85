// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the goals a band encourages, with their command values.
package com.calrovia.ble.bean.constant;

public enum PedometerEncourageType {
    STEP(1),
    CALORIES(2),
    DISTANCE(3),
    EXERCISE_TIME(4);

    private final int command;

    PedometerEncourageType(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
