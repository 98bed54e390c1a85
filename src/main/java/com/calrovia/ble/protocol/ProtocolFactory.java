package com.calrovia.ble.protocol;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.state.WorkflowState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The device protocols: which one a device speaks (from its services), the steps of its session,
 * and its packets. A packet is two bytes of command code (big-endian) and a payload. The device
 * sends ACK (0x0001: the acknowledged code in two bytes, then a four-byte little-endian status),
 * login (0x0002: a six-byte token), init (0x0003), UTC confirmation (0x1100) and data packets.
 */
public class ProtocolFactory {
    public static final String CODE_ACK = "0001";
    public static final String CODE_LOGIN = "0002";
    public static final String CODE_INIT = "0003";

    private static final ProtocolFactory INSTANCE = new ProtocolFactory();

    public static ProtocolFactory getInstance() {
        return INSTANCE;
    }

    /** The protocol of a device offering these services; null for one this app does not speak. */
    public ProtocolType matchProtocolType(List<UUID> serviceUuids) {
        if (serviceUuids == null) {
            return null;
        }
        if (serviceUuids.contains(BleUuids.DEVICE_A6_SERVICE_UUID)) {
            return ProtocolType.A6;
        }
        if (serviceUuids.contains(BleUuids.DEVICE_A3_SERVICE_UUID)) {
            return ProtocolType.A3_3;
        }
        return null;
    }

    public ProtocolType createProtocol(List<UUID> serviceUuids) {
        return matchProtocolType(serviceUuids);
    }

    /** The steps of a session in the protocol, in order. */
    public List<WorkflowState> getWorkflow(ProtocolType type) {
        if (type == null) {
            return Collections.emptyList();
        }
        switch (type) {
            case A3_3:
                return Arrays.asList(WorkflowState.SET_INDICATE_FOR_CHARACTERISTICS, WorkflowState.RECEIVE_AUTH,
                        WorkflowState.WRITE_AUTH_RESPONSE, WorkflowState.WRITE_UTC_TIME,
                        WorkflowState.WRITE_START_MEASURE_COMMAND_TO_DEVICE, WorkflowState.WAITING_TO_RECEIVE_DATA,
                        WorkflowState.PROCESSING_UPLOADED_RESULTS, WorkflowState.DISCONNECT);
            case A6:
            default:
                return Arrays.asList(WorkflowState.READ_DEVICE_INFO, WorkflowState.READ_FEATURE_INFO,
                        WorkflowState.SET_INDICATE_FOR_CHARACTERISTICS, WorkflowState.RECEIVE_AUTH,
                        WorkflowState.WRITE_AUTH_RESPONSE, WorkflowState.WRITE_UTC_TIME,
                        WorkflowState.START_MEASURE_DATA, WorkflowState.WAITING_TO_RECEIVE_DATA,
                        WorkflowState.DISCONNECT);
        }
    }

    /** The packet a device sent; null for nothing. */
    public ReceivedPacket parse(byte[] value) {
        if (value == null || value.length == 0) {
            return null;
        }
        String code = value.length < 2 ? "" : String.format("%02X%02X", value[0], value[1]);
        ReceivedPacket.Kind kind;
        switch (code) {
            case CODE_ACK:
                kind = ReceivedPacket.Kind.ACK;
                break;
            case CODE_LOGIN:
                kind = ReceivedPacket.Kind.LOGIN;
                break;
            case CODE_INIT:
                kind = ReceivedPacket.Kind.INIT;
                break;
            default:
                kind = ReceivedPacket.Kind.DATA;
                break;
        }
        return new ReceivedPacket(value, kind);
    }

    /** A packet to write: the profile's command code, then the payload. */
    public byte[] buildPacket(PacketProfile profile, byte[] payload) {
        byte[] packet = new byte[2 + payload.length];
        packet[0] = (byte) (profile.getCode() >> 8);
        packet[1] = (byte) profile.getCode();
        System.arraycopy(payload, 0, packet, 2, payload.length);
        return packet;
    }
}
