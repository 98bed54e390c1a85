/*
 * Maps each listed WorkflowState ordinal to a case number from 1 to 10 for switches over that
 * enum; unlisted states keep the array default of 0. The array is sized from
 * WorkflowState.values() when the class loads, so every constant has a slot. Each assignment has
 * its own try block, so a constant missing from the loaded enum throws NoSuchFieldError for that
 * entry alone. That error is ignored and the rest of the table still fills.
 */
package com.calrovia.ble.connection.workflow;

import com.calrovia.ble.protocol.state.WorkflowState;

/**
 * Ordinal lookup table used by switches over {@link WorkflowState}.
 */
public class StateSwitchMap {
	public static final int[] $SwitchMap$com$calrovia$ble$protocol$state$WorkflowState = new int[WorkflowState.values().length];

	static {
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.RECEIVE_INIT.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.WRITE_AUTH_RESPONSE.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.READ_DEVICE_INFO.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.READ_FEATURE_INFO.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.RECEIVE_AUTH.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.WRITE_INIT_RESPONSE.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.WRITE_UTC_TIME.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.START_MEASURE_DATA.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {}
		try {
			$SwitchMap$com$calrovia$ble$protocol$state$WorkflowState[WorkflowState.WAITING_TO_RECEIVE_DATA.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {}
	}
}
