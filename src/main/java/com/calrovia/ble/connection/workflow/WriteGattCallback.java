/*
 * Drives the protocol setup workflow on a ProtocolController from GATT callbacks, with every state
 * read and change going through ProtocolController's static accessors. Service discovery creates
 * the protocol and sets the first workflow state. Read completions, enable completions, write
 * completions and notifications each advance the workflow only when the controller is in the state
 * that expects them, and log a warning otherwise. Write completions also clear the write timeout
 * and may schedule a resend of the pending queue's head. Received data goes straight to the packet
 * handler, and a disconnect is handed to the controller's disconnect method.
 */
package com.calrovia.ble.connection.workflow;

import android.os.Message;

import com.calrovia.ble.common.log.BleLogger;
import com.calrovia.ble.common.log.EventDispatcher;
import com.calrovia.ble.common.log.report.MessageType2;
import com.calrovia.ble.protocol.BleUuids;
import com.calrovia.ble.protocol.ProtocolFactory;
import com.calrovia.ble.protocol.response.ResponseType;
import com.calrovia.ble.protocol.state.WorkflowState;
import com.calrovia.ble.protocol.connection.GattCallbackBase;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.core.gatt.event.NotifyData;
import com.calrovia.ble.utils.ByteParser;
import com.calrovia.ble.utils.HexCodec;
import com.calrovia.ble.utils.UuidFormatter;

import java.util.UUID;

/**
 * Handles GATT callbacks to advance the protocol setup workflow.
 */
public class WriteGattCallback extends GattCallbackBase {
	/** The protocol controller owning this callback. */
    public final ProtocolController connection;

    public WriteGattCallback(ProtocolController connection) {
        this.connection = connection;
    }

    @Override
    public void onCharacteristicStatusChanged(CharacteristicStatus type, boolean status, UUID serviceUUID,
            UUID characteristicUUID) {

        // A read completion advances only while the workflow is READ_DEVICE_INFO; a read
        // completion in any other state falls through to the final branch.
        if (CharacteristicStatus.READ_DONE == type && WorkflowState.READ_DEVICE_INFO == ProtocolController.getWorkflowState(this.connection)) {
            String text = "Read device info complete, deviceInfo=" + ProtocolController.getDeviceInfoText(this.connection);
            ProtocolController.setDeviceInfoLog(
                    this.connection,
                    ProtocolController.logDeviceInfo(this.connection, ProtocolController.getDevice(this.connection).getMacAddress(), text,
                            MessageType2.Warning_Message, null, true));
            ProtocolController.setWorkflowState(this.connection, ProtocolController.getNextState(this.connection));

        } else if (CharacteristicStatus.ENABLE_DONE == type) {
            String text = "enable character complete";
            ProtocolController.setEnableLog(
                    this.connection,
                    ProtocolController.logEnable(this.connection, ProtocolController.getEnableDevice(this.connection).getMacAddress(), text,
                            MessageType2.Warning_Message, null, true));

            // The notify flag is set whatever the workflow state, before the state check below
            // decides whether to advance.
            ProtocolController.setNotifyEnabled(this.connection, true);
            // Only an expected state of SET_INDICATE_FOR_CHARACTERISTICS advances; otherwise the
            // current workflow label is logged and the workflow stays where it is.
            if (ProtocolController.getExpectedState(this.connection) == WorkflowState.SET_INDICATE_FOR_CHARACTERISTICS) {
                ProtocolController.setWorkflowState(this.connection, ProtocolController.getIndicateNext(this.connection));
            } else {
                text = "currentWorkingflow err, Workingflow=" + ProtocolController.getWorkflowLabel(this.connection);
                ProtocolController.setWorkflowErrorLog(
                        this.connection,
                        ProtocolController.logWorkflowError(this.connection, ProtocolController.getWorkflowDevice(this.connection).getMacAddress(),
                                text, MessageType2.Warning_Message, null, true));
            }
        } else {
            // Reached for every status type other than ENABLE_DONE, including READ_DONE outside
            // READ_DEVICE_INFO.
            ProtocolController.handleUnknownState(this.connection);
        }

    }

    @Override
    public void onServicesDiscovered(NotifyData notifyData) {
        // The protocol is created from the full list of discovered service UUIDs, and the first
        // workflow state is set right after it.
        ProtocolController.setProtocolType(this.connection,
                                       ProtocolFactory.getInstance().createProtocol(notifyData.getServiceUuids()));
        ProtocolController.setWorkflowState(this.connection, ProtocolController.getFirstWorkflowState(this.connection));
    }

    @Override
    public void onConnectionStart(String macAddress) {
        ProtocolController.startProtocol(this.connection);
    }

    @Override
    public void onConnectionStateChanged(String macAddress, DeviceConnectState state) {
        ProtocolController.setConnectState(this.connection, state);
        if (DeviceConnectState.DISCONNECTED == state) {
            // The connect state is already recorded above; only DISCONNECTED triggers the
            // controller's disconnect, other states are just stored.
            this.connection.disconnect();
        }
    }

    @Override
    public void onDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // All received data goes unfiltered to the packet handler together with its characteristic
        // UUID; the service UUID is not passed.
        ProtocolController.getPacketHandler(this.connection).handle(characteristicUUID, data);
    }

    @Override
    public void onWriteFinished(UUID serviceUUID, UUID characteristicUUID, byte[] data, ResponseType rspType) {
        String message = "write complete workflow:" + ProtocolController.getWorkflowName(this.connection) + ",serice uuid:"
                + UuidFormatter.format(serviceUUID) + ",characteristic uuid:" + UuidFormatter.format(characteristicUUID);

        ProtocolController.setWriteLog(
                this.connection,
                ProtocolController.logWriteComplete(this.connection, ProtocolController.getWriteDeviceAddress(this.connection), message,
                        MessageType2.Warning_Message, null, true));

        // The workflow advances only when the write finished while waiting in RECEIVE_AUTH with
        // auth still pending, or in RECEIVE_INIT with an init request present; the stored init log
        // then becomes the log entry.
        if ((ProtocolController.getAuthState(this.connection) == WorkflowState.RECEIVE_AUTH && ProtocolController.isAuthPending(this.connection))
                || (ProtocolController.getInitState(this.connection) == WorkflowState.RECEIVE_INIT && ProtocolController.getInitRequest(this.connection) != null)) {
            ProtocolController.setLogEntry(this.connection, ProtocolController.getInitLog(this.connection));
            ProtocolController.setWorkflowState(this.connection, ProtocolController.getNextAfterInit(this.connection));
        } else if (ProtocolController.getLastAuthState(this.connection) == WorkflowState.RECEIVE_AUTH
                || ProtocolController.getLastInitState(this.connection) == WorkflowState.RECEIVE_INIT) {
            // When the last state is already RECEIVE_AUTH or RECEIVE_INIT but the first condition
            // failed, the response came before the write completion, so only a warning is logged
            // and the workflow is left alone.
            ProtocolController.setLogEntry(
                    this.connection,
                    ProtocolController.logSlowWrite(this.connection, ProtocolController.getSlowWriteAddress(this.connection),
                            "write complete slower than ACK", MessageType2.Warning_Message, null, true));
        }
        // The write timeout is cleared on every completion, whichever branch above ran.
        ProtocolController.clearWriteTimeout(this.connection);
        // Writes to DEVICE_A6_WRITE_ACK_UUID never schedule a resend.
        if (characteristicUUID.equals(BleUuids.DEVICE_A6_WRITE_ACK_UUID)) {
            // not resend
        } else {
            // peek leaves the head in the queue; when it matches the written bytes the resend task
            // is posted 1000 * 3 = 3000 milliseconds later, and an empty queue or a mismatch
            // schedules nothing.
            PendingWrite pendingItem = ProtocolController.getPendingWrites(this.connection).peek();
            if (pendingItem != null && pendingItem.matches(data)) {
                ProtocolController.setWriteCommandLog(
                        this.connection,
                        ProtocolController.logWriteCommand(this.connection, ProtocolController.getWriteAddress(this.connection),
                                "write command completed, 3s resend", MessageType2.Warning_Message, null, true));
                ProtocolController.getResendHandler(this.connection).postDelayed(ProtocolController.getResendTask(this.connection), 1000 * 3);
            }

        }
    }

    @Override
    public void onNotifyReceived(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // The service is checked first, so any characteristic of the device info service is stored
        // and completes device info; other notifications are matched by characteristic, and those
        // matching none are ignored.
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
            ProtocolController.storeDeviceInfo(this.connection, serviceUUID, characteristicUUID, data);
            ProtocolController.completeDeviceInfo(this.connection);
        } else if (BleUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
            // 处理feature
            ProtocolController.setFeature(this.connection, ByteParser.parseFeature(data));
            // The log holds both the raw hex and the parsed feature before the workflow moves to
            // the state after feature.
            String text = "R<<feature<< " + HexCodec.toHexString(data);
            text += ",feature=" + ProtocolController.getFeature(this.connection);
            ProtocolController.setFeatureLog(
                    this.connection,
                    ProtocolController.logFeature(this.connection, ProtocolController.getFeatureLogAddress(this.connection), text,
                            MessageType2.Read_Character, UuidFormatter.format(characteristicUUID), true));
            ProtocolController.setWorkflowState(this.connection, ProtocolController.getNextAfterFeature(this.connection));

        } else if (BleUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
            String text = "R<<voltage<< " + HexCodec.toHexString(data);
            BleLogger.log(this, text, 2);
            // The voltage reading is dispatched as a Read_Response with its hex text and the
            // controller is notified before the raw bytes are sent on.
            EventDispatcher.getInstance().dispatch(ProtocolController.getDeviceAddress(this.connection), MessageType2.Read_Response, true, text, null);
            ProtocolController.notifyVoltageRead(this.connection);

            Message msg = ProtocolController.getVoltageHandler(this.connection).obtainMessage();
            // The raw voltage bytes travel as msg.obj, with arg1 3 marking the message type for
            // the voltage handler.
            msg.arg1 = 3; // "type == 3" read voltage
            msg.obj = data;
            ProtocolController.getVoltageTarget(this.connection).sendMessage(msg);
        }

    }
}
