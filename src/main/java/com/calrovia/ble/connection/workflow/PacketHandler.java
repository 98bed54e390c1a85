/*
 * Handles the packets that the protocol parser delivers for one connection: data packets, login
 * requests, acks and untreated packets. Each handler records the packet in the shared
 * ConnectionSession and moves the workflow on. Data packets are also posted to a handler as a
 * Message with arg1 1. Acks cancel the resend timer armed in CharacteristicHandler.onWriteComplete
 * and, on success, drop the acknowledged package from the queue.
 */
package com.calrovia.ble.connection.workflow;

import android.os.Message;

import com.calrovia.ble.core.log.BleLogger;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.parser.AckStatus;
import com.calrovia.ble.protocol.parser.PacketCallbackBase;
import com.calrovia.ble.protocol.state.WorkflowState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.util.HexCodec;

import java.util.Collection;

public class PacketHandler extends PacketCallbackBase {

    public final ConnectionSession mSessionContext;

    public PacketHandler(ConnectionSession context) {

        mSessionContext = context;

    }

    @Override
    public void onDataReceived(String gatt, ReceivedPacket packet) {

        if (null == packet) {
            return;
        }
        BleLogger.log(this, "receive data package=" + packet.toString(), 3);

        ConnectionSession.setRawData(mSessionContext, packet.getData());
        // 标识收到数据
        ConnectionSession.setPacketReceived(mSessionContext, true);
        // A packet with code 1100, compared case-insensitively, only advances the UTC-write step
        // and is not forwarded to the data handler.
        if (packet.getCode().equalsIgnoreCase("1100")) {
            if (ConnectionSession.getUtcState(mSessionContext) == WorkflowState.WRITE_UTC_TIME) {
                ConnectionSession.setState(mSessionContext, ConnectionSession.getNextPacketAfterUtc(mSessionContext));
            }

            return;
        } else if (ConnectionSession.getStartState(mSessionContext) == WorkflowState.START_MEASURE_DATA) {
            // While measurement is starting, the workflow advances and the packet is still
            // forwarded below.
            ConnectionSession.setState(mSessionContext, ConnectionSession.getPacketAfterStart(mSessionContext));
        }
        Message message = ConnectionSession.getDataHandler(mSessionContext).obtainMessage();
        message.arg1 = 1;
        message.obj = packet;
        ConnectionSession.getPacketHandler(mSessionContext).sendMessage(message);
    }

    @Override
    public void onUntreatedPackets(String bluetoothGatt, Collection packets) {

        if (null == packets) {
            return;
        }
        BleLogger.log(this, "PedometerProtocolHandler Warning....receive untreated packet" + packets.toString(), 3);
    }

    @Override
    public void onLoginReceived(String bluetoothGatt, ReceivedPacket request) {

        if (null == request) {
            BleLogger.log(this, "Error ,failed to parse login request package=" + request, 3);
            ConnectionSession.setDisconnectStatus(mSessionContext, DisconnectStatus.CANCEL);
            return;

        } else {
            ConnectionSession.setLoginPacket(mSessionContext, request);
            ConnectionSession.setLastData(mSessionContext,
                    ConnectionSession.getLastReceived(mSessionContext).getData());
            if (request.isValid() == true) {
                BleLogger.log(this, "receive login request package=" + request.toString(), 3);
                String svalue = request.getHex();

                // Keeps hex characters 4 to 15: twelve characters, or six bytes, starting at the
                // third byte of the packet.
                String request_token = svalue.substring(4, 16);
                ConnectionSession.setMacSuffix(mSessionContext, request_token);

                // The device id is computed from the session's MAC bytes and device key and stored
                // on the device bean.
                String account = ConnectionSession.computeDeviceId(mSessionContext,
                        ConnectionSession.getMacBytes(mSessionContext), ConnectionSession.getDeviceKey(mSessionContext));
                ConnectionSession.getDeviceBean(mSessionContext).setDeviceId(account);

                ConnectionSession.setLoggedIn(mSessionContext, true);
                // The received flag is raised only during RECEIVE_AUTH; a login at any other step
                // still sets the logged-in flag but leaves it alone.
                if (ConnectionSession.getAuthState(mSessionContext) == WorkflowState.RECEIVE_AUTH) {
                    ConnectionSession.setPacketReceived(mSessionContext, true);
                }

            } else {

                BleLogger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
                // A request that fails isValid clears the received flag; the login packet and last
                // data stored above are kept.
                ConnectionSession.setPacketReceived(mSessionContext, false);
                return;
            }

        }

    }

    @Override
    public void onAckReceived(String bluetoothGatt, ReceivedPacket ackHexString) {
        // Cancelled first, so even an ack that is rejected below stops the pending 3-second
        // resend.
        ConnectionSession.stopResendTimer(mSessionContext);
        switch (ConnectionSession.getCurrentWorkflow(mSessionContext)) {
        // An ack is not expected while receiving init, so it is logged and otherwise ignored.
        case RECEIVE_INIT:

            BleLogger.log(this, "Error,receive flow , can not receive ack..."
                    + ConnectionSession.getWorkflowDescription(mSessionContext), 1);
            return;

        default:// ack for data

            break;
        }
        BleLogger.log(this, "receive ack request package=" + ackHexString.toString(), 3);
        // The status is read from the ack's hex after its first eight characters, passed through
        // HexCodec.reverseHex and parsed, then compared with the AckStatus codes.
        String ackStatusString = HexCodec.substringFrom(ackHexString.getHex(), 8);

        ackStatusString = HexCodec.reverseHex(ackStatusString);
        int ackStatus = HexCodec.parseInt(ackStatusString);
        if (AckStatus.SUCCESS.getValue() == ackStatus) {
            WorkflowState tempState = ConnectionSession.getAuthWorkflow(mSessionContext);
            switch (tempState) {
            case WRITE_AUTH_RESPONSE:
                ConnectionSession.setConnectState(mSessionContext, DeviceConnectState.CONNECTED_SUCCESS);
                break;
            default:
                break;
            }

            // Success removes the acknowledged package and makes the next queued one current, or
            // null when the queue is empty.
            ConnectionSession.getPacketQueue(mSessionContext).poll();
            ConnectionSession.setCurrentPacket(mSessionContext, ConnectionSession.getPacketQueue(mSessionContext).peek());
            if (ConnectionSession.getFollowingState(mSessionContext) == WorkflowState.WRITE_AUTH_RESPONSE) {
                ConnectionSession.setState(mSessionContext, ConnectionSession.getAuthPacket(mSessionContext));
            }
            // During the UTC step the state is left for the 1100 packet in onDataReceived to
            // advance.
            if (ConnectionSession.getNextWorkflowAfterAck(mSessionContext) == WorkflowState.WRITE_UTC_TIME) {
                return;
            }
            if (ConnectionSession.getWorkflowNow(mSessionContext) != WorkflowState.WAITING_TO_RECEIVE_DATA) {
                ConnectionSession.setState(mSessionContext, ConnectionSession.getDataPacket(mSessionContext));
            }
            return;
        } else if (AckStatus.FAIL.getValue() == ackStatus) {
            // On failure the head package is not removed, so it stays the current packet.
            ConnectionSession.setCurrentPacket(mSessionContext, ConnectionSession.getPacketQueue(mSessionContext).peek());
            BleLogger.log(this, "Error,failed to ack packet...", 1);
            return;
        } else {
            // Any other status value is only logged.
            BleLogger.log(this, "Error,ack packet state ..." + ackStatus, 1);

        }

    }

}
