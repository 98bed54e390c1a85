package com.calrovia.ble.connection.workflow;

import android.os.Handler;
import android.os.Looper;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.common.log.BleLogger;
import com.calrovia.ble.common.log.EventDispatcher;
import com.calrovia.ble.common.log.report.MessageType2;
import com.calrovia.ble.core.log.EventDispatcher.Event;
import com.calrovia.ble.protocol.ProtocolFactory;
import com.calrovia.ble.protocol.state.WorkflowState;

import java.util.ArrayList;
import java.util.List;

/**
 * What the sync and protocol workflows share: the device and its link, the protocol's steps and
 * the current one, the link state, and the event log. Moving to a step runs onStep, where each
 * workflow does what the step asks of the device. Data for the app goes to the data callback as
 * messages (arg1: 1 data packet, 2 uploaded measurement, 3 voltage).
 */
public abstract class BleWorkflowBase {
    protected final LsDeviceInfo device;
    protected final GattLink link;
    protected final Handler handler;
    protected List<WorkflowState> workflow = new ArrayList<>();
    protected WorkflowState currentState = WorkflowState.FREE;
    protected DeviceConnectState connectState = DeviceConnectState.UNKNOWN;
    protected DisconnectStatus disconnectStatus = DisconnectStatus.NONE;
    protected ProtocolType protocolType;
    protected boolean notifyEnabled;
    protected Event lastLog;

    protected BleWorkflowBase(LsDeviceInfo device, GattLink link, Handler.Callback dataCallback) {
        this.device = device;
        this.link = link;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper, dataCallback);
    }

    public WorkflowState getState() {
        return currentState;
    }

    public DeviceConnectState getConnectState() {
        return connectState;
    }

    public DisconnectStatus getDisconnectStatus() {
        return disconnectStatus;
    }

    /** What the step asks of the device. */
    protected abstract void onStep(WorkflowState state);

    protected WorkflowState nextState() {
        int index = workflow.indexOf(currentState);
        return index >= 0 && index + 1 < workflow.size() ? workflow.get(index + 1) : currentState;
    }

    protected WorkflowState firstState() {
        workflow = ProtocolFactory.getInstance().getWorkflow(protocolType);
        return workflow.isEmpty() ? WorkflowState.FREE : workflow.get(0);
    }

    /** Moves to the step and runs it; moving to the current step does nothing. */
    protected void moveTo(WorkflowState state) {
        if (state == null || state == currentState) {
            return;
        }
        BleLogger.log(this, "workflow " + currentState + " -> " + state, 3);
        currentState = state;
        onStep(state);
    }

    public static WorkflowState getWorkflowState(BleWorkflowBase w) {
        return w.currentState;
    }

    public static void setWorkflowState(BleWorkflowBase w, WorkflowState state) {
        w.moveTo(state);
    }

    public static void setConnectState(BleWorkflowBase w, DeviceConnectState state) {
        w.connectState = state;
    }

    public static void setDisconnectStatus(BleWorkflowBase w, DisconnectStatus status) {
        w.disconnectStatus = status;
    }

    public static void setNotifyEnabled(BleWorkflowBase w, boolean enabled) {
        w.notifyEnabled = enabled;
    }

    public static void setProtocolType(BleWorkflowBase w, ProtocolType type) {
        w.protocolType = type;
    }

    public static ProtocolType getProtocolType(BleWorkflowBase w) {
        return w.protocolType;
    }

    public static String getDeviceAddress(BleWorkflowBase w) {
        return w.device.getMacAddress();
    }

    public static void setLogEntry(BleWorkflowBase w, Object entry) {
        if (entry instanceof Event) {
            w.lastLog = (Event) entry;
        }
    }

    protected static Event log(String mac, String msg, MessageType2 type, String characteristic, boolean success) {
        return EventDispatcher.getInstance().dispatch(mac, type, success, msg, characteristic);
    }
}
