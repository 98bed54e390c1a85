/*
 * Turns GATT callbacks for one connection into steps of the connection workflow held in the shared
 * ConnectionSession. Each callback logs through the session, stores what it received, and then
 * picks the next WorkflowState, which setState applies. Characteristic reads supply device info,
 * the feature value and voltage. Notifications go through the protocol parser. Write completions
 * advance the auth and init sending and arm a 3-second resend timer, which
 * PacketHandler.onAckReceived cancels through stopResendTimer when an ack arrives.
 */
package com.calrovia.ble.connection.workflow;

import android.os.Message;

import com.calrovia.ble.core.log.BleLogger;
import com.calrovia.ble.core.log.EventDispatcher;
import com.calrovia.ble.core.log.type.MessageType2;
import com.calrovia.ble.protocol.BleUuids;
import com.calrovia.ble.protocol.ProtocolFactory;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.state.WorkflowState;
import com.calrovia.ble.protocol.connection.GattCallbackBase;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.device.gatt.data.NotifyData;
import com.calrovia.ble.util.ByteParser;
import com.calrovia.ble.util.HexCodec;
import com.calrovia.ble.util.UuidFormatter;

import java.util.UUID;

public class CharacteristicHandler extends GattCallbackBase {

    /**
     * Session shared with PacketHandler and ResendTask; all the state this handler reads or
     * changes lives there, reached mostly through ConnectionSession's static helpers.
     */
    public final ConnectionSession mSessionContext;

    public CharacteristicHandler(ConnectionSession context) {

        mSessionContext = context;

    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean success, UUID uuidservice, UUID uuid) {
        // Stays unset on paths that return early, so the setState at the end runs only for the
        // device-info branch and the matched indicate branch.
        WorkflowState newState;
        // Device-info completion counts only while the workflow is in READ_DEVICE_INFO; a
        // READ_DONE at any other time falls to the last branch and goes to handleReadDone instead.
        if (CharacteristicStatus.READ_DONE == status
                && WorkflowState.READ_DEVICE_INFO == ConnectionSession.getCurrentState(mSessionContext)) {
            String strMessage = "Read device info complete, deviceInfo="
                    + ConnectionSession.getDeviceInfo(mSessionContext);
            ConnectionSession.recordLog(mSessionContext, ConnectionSession.logDeviceInfo(mSessionContext,
                    ConnectionSession.getDeviceInfoDevice(mSessionContext).getMacAddress(), strMessage,
                    MessageType2.Warning_Message, null, true));
            newState = ConnectionSession.getStateAfterDeviceInfo(mSessionContext);
        } else if (CharacteristicStatus.ENABLE_DONE == status) {

            ConnectionSession.recordEnableLog(mSessionContext, ConnectionSession.logEnable(mSessionContext,
                    ConnectionSession.getEnableDevice(mSessionContext).getMacAddress(),
                    "enable character complete", MessageType2.Warning_Message, null, true));

            // The indicate flag is set before the pending-state check, so it stays true even when
            // that check fails and the method returns without changing state.
            ConnectionSession.setIndicateEnabled(mSessionContext, true);
            // The next state is taken only if indicate setup was the expected pending step;
            // otherwise the mismatch is logged and the workflow is left where it is.
            if (ConnectionSession.getPendingState(mSessionContext) == WorkflowState.SET_INDICATE_FOR_CHARACTERISTICS) {
                newState = ConnectionSession.getNextAfterIndicate(mSessionContext);
            } else {
                String strMessage = "currentWorkingflow err, Workingflow="
                        + ConnectionSession.getWorkflowState(mSessionContext);
                ConnectionSession.recordWorkflowError(mSessionContext, ConnectionSession.logWorkflowError(
                        mSessionContext, ConnectionSession.getFlowDevice(mSessionContext).getMacAddress(),
                        strMessage, MessageType2.Warning_Message, null, true));
                return;
            }

        } else {
            // Any status other than READ_DONE or ENABLE_DONE reaches this branch and is ignored.
            if (CharacteristicStatus.READ_DONE == status) {
                ConnectionSession.handleReadDone(mSessionContext);
            }
            return;
        }

        ConnectionSession.setState(mSessionContext, newState);

    }

    @Override
    public void onNotify(NotifyData data) {

        // Parsing must come first, because the next line computes the next state from the packet
        // just stored in the session.
        ConnectionSession.setParsedPacket(mSessionContext, ProtocolFactory.getInstance().parse(data.getValue()));
        ConnectionSession.setState(mSessionContext, ConnectionSession.getNextAfterParse(mSessionContext));

    }

    @Override
    public void onConnected(String gatt) {

        ConnectionSession.startWorkflow(mSessionContext);

    };

    @Override
    public void onConnectionStateChanged(String bluetoothGatt, DeviceConnectState state) {
        // The new connection state is stored first, so handleDisconnected runs with the session
        // already marked DISCONNECTED.
        ConnectionSession.setConnectState(mSessionContext, state);
        if (DeviceConnectState.DISCONNECTED == state) {
            mSessionContext.handleDisconnected();
        }
    };

    @Override
    public void onDataRead(UUID service, UUID uuid, byte[] value) {

        // Read values are handed to the session's writer keyed by the characteristic UUID; the
        // service UUID is not used.
        ConnectionSession.getWriter(mSessionContext).writeValue(uuid, value);

    }

    @Override
    public void onWriteComplete(UUID serviceUuid, UUID uuid, byte[] value, ResponseType responseType) {

        String strstring = "write complete workflow:" + ConnectionSession.getWriteWorkflow(mSessionContext)
                + ",serice uuid:" + UuidFormatter.format(serviceUuid) + ",characteristic uuid:"
                + UuidFormatter.format(uuid);
        ConnectionSession.recordWriteLog(mSessionContext, ConnectionSession.logWriteComplete(mSessionContext,
                ConnectionSession.getWriteDevice(mSessionContext), strstring, MessageType2.Warning_Message, null,
                true));

        // Advances to the next packet when a write finishes during auth with a reply pending, or
        // during init with a packet still pending; otherwise, if the last auth or init state was a
        // receive step, the case is only logged as a write completing slower than its ack.
        if ((ConnectionSession.getCurrentAuthState(mSessionContext) == WorkflowState.RECEIVE_AUTH
                && ConnectionSession.isAuthPending(mSessionContext))
                || (ConnectionSession.getLastWorkflow(mSessionContext) == WorkflowState.RECEIVE_INIT
                        && ConnectionSession.getPendingPacket(mSessionContext) != null)) {

            ConnectionSession.setLastData(mSessionContext, ConnectionSession.getNextDataPackage(mSessionContext));

            ConnectionSession.setState(mSessionContext, ConnectionSession.getNextPacket(mSessionContext));
        } else if ((ConnectionSession.getLastAuthState(mSessionContext) == WorkflowState.RECEIVE_AUTH
                || ConnectionSession.getLastInitState(mSessionContext) == WorkflowState.RECEIVE_INIT)) {

            ConnectionSession.setLastData(mSessionContext, ConnectionSession.logSlowWrite(mSessionContext,
                    ConnectionSession.getDeviceForWriteSlow(mSessionContext), "write complete slower than ACK",
                    MessageType2.Warning_Message, null, true));
        }
        // Marked done on every completion, whichever branch above ran.
        ConnectionSession.markWriteDone(mSessionContext);
        // Writes to the ack characteristic are not matched against the queue; only other writes
        // can arm the resend timer.
        if (!uuid.equals(BleUuids.DEVICE_A6_WRITE_ACK_UUID)) {

            DataPackage nextData = ConnectionSession.getPacketQueue(mSessionContext).peek();
            // onChunkReceived returns true once every chunk of the head package has been reported;
            // for example, a 45-byte package needs completions for its 20-, 20- and 5-byte chunks
            // before the timer is armed.
            if (nextData != null && nextData.onChunkReceived(value)) {

                strstring = "write command completed, 3s resend";
                ConnectionSession.recordResend(mSessionContext, ConnectionSession.logResend(mSessionContext,
                        ConnectionSession.getDeviceForResend(mSessionContext), strstring,
                        MessageType2.Warning_Message, null, true));

                // If nothing cancels it within 3000 ms, ResendTask runs and re-selects the queue
                // head as the current packet.
                ConnectionSession.getHandler(mSessionContext)
                        .postDelayed(ConnectionSession.getResendRunnable(mSessionContext), 3000L);
            }
        }

    }

    @Override
    public void onCharacteristicRead(UUID uuidservice, UUID uuid, byte[] value) {

        // Any characteristic of the device-info service is stored whatever its UUID; the feature
        // and voltage branches match on the characteristic UUID alone.
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(uuidservice)) {
            ConnectionSession.storeCharacteristic(mSessionContext, uuidservice, uuid, value);
            ConnectionSession.handleDeviceInfoStored(mSessionContext);
        } else if (BleUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(uuid)) {

            ConnectionSession.setFeatureValue(mSessionContext, ByteParser.parseFeature(value));
            String strMessage = "R<<feature<< " + HexCodec.toDisplayString(value) + ",feature="
                    + ConnectionSession.getFeatureValue(mSessionContext);
            ConnectionSession.recordFeatureLog(mSessionContext, ConnectionSession.logFeature(mSessionContext,
                    ConnectionSession.getFeatureDevice(mSessionContext), strMessage, MessageType2.Read_Character,
                    UuidFormatter.format(uuid), true));
            // The feature branch is the only one here that calls setState directly.
            ConnectionSession.setState(mSessionContext, ConnectionSession.getNextAfterFeature(mSessionContext));
        } else if (BleUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(uuid)) {
            String strMessage = "R<<voltage<< " + HexCodec.toDisplayString(value);
            BleLogger.log(this, strMessage, 2);

            EventDispatcher.getInstance().dispatch(ConnectionSession.getDeviceForNotify(mSessionContext),
                    MessageType2.Read_Response, true, strMessage, null);
            ConnectionSession.markVoltageRead(mSessionContext);
            // The message carries arg1 3 and the raw voltage bytes as obj; it is obtained from the
            // voltage handler but sent through the message handler.
            Message message = ConnectionSession.getVoltageHandler(mSessionContext).obtainMessage();
            message.arg1 = 3;
            message.obj = value;
            ConnectionSession.getMessageHandler(mSessionContext).sendMessage(message);
        }

    }

}
