/*
 * Holds the state of one A6 session and the steps that change it, while its GATT callback, packet
 * handler and resend task drive it from outside through the public static accessors, each taking
 * the session as its first argument. startWorkflow loads the A6 step list and enters its first
 * step; later steps are entered through setState, or by handleDeviceInfoStored once every device
 * information value is stored. Outgoing messages pass through one queue: send builds a package and
 * starts it only when none is current, setCurrentPacket writes its first chunk, and markWriteDone
 * writes each following chunk after a write is reported. handleDisconnected stops the resend
 * timer, drops the queue and current package and returns the step to FREE.
 */
package com.calrovia.ble.connection.workflow;

import android.os.Handler;
import android.os.Looper;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.log.BleLogger;
import com.calrovia.ble.core.log.EventDispatcher;
import com.calrovia.ble.core.log.type.MessageType2;
import com.calrovia.ble.protocol.BleUuids;
import com.calrovia.ble.protocol.ProtocolFactory;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.state.WorkflowState;
import com.calrovia.ble.util.HexCodec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One session with a device of the A6 protocol. The session goes through the protocol's steps
 * (reading the device info and features, enabling indications, answering the device's login,
 * writing the time, starting measurement) and then takes the device's data. Every message to the
 * device is a DataPackage, written chunk by chunk; once all of its chunks are written the package
 * waits for the device's ACK, and is written again every 3 s until the ACK comes. Received data
 * goes to the data callback as a message: arg1 1 for a data packet (obj the ReceivedPacket),
 * 3 for a voltage read (obj the bytes).
 */
public class ConnectionSession {
    /** Device information characteristics read in READ_DEVICE_INFO: model, serial, firmware, hardware, software, maker. */
    private static final int[] DEVICE_INFO_CHARACTERISTICS = {0x2A24, 0x2A25, 0x2A26, 0x2A27, 0x2A28, 0x2A29};

    private final LsDeviceInfo device;
    private final GattLink link;
    /**
     * Has no callback of its own and only runs posted Runnables such as resendTask, which
     * stopResendTimer takes off it.
     */
    private final Handler handler;
    /**
     * Sends messages to the app's data callback; getDataHandler, getPacketHandler,
     * getVoltageHandler and getMessageHandler all return this one handler.
     */
    private final Handler dataHandler;
    private final CharacteristicHandler gattCallback;
    /**
     * setParsedPacket hands it each non-null received packet, split into ACK, login and all other
     * kinds.
     */
    private final PacketHandler packetHandler;
    /**
     * The Runnable behind getResendRunnable and the one stopResendTimer removes from handler.
     */
    private final ResendTask resendTask;
    /**
     * Messages for the device in send order; send starts a package only through peek, so the
     * package being written stays at the head until something removes it.
     */
    private final LinkedList<DataPackage> packetQueue = new LinkedList<>();
    /**
     * LinkedHashMap keeps values in the order their reads completed; a characteristic stored twice
     * keeps its first position and takes the newer value.
     */
    private final Map<UUID, String> deviceInfo = new LinkedHashMap<>();
    /**
     * Device information characteristics not yet stored; its head is the next one read, and
     * storeCharacteristic removes each as it arrives.
     */
    private final List<UUID> pendingInfoReads = new ArrayList<>();
    private final String deviceKey;

    private List<WorkflowState> workflow = new ArrayList<>();
    /**
     * FREE until startWorkflow runs and again after handleDisconnected.
     */
    private WorkflowState currentState = WorkflowState.FREE;
    private DeviceConnectState connectState = DeviceConnectState.UNKNOWN;
    private DisconnectStatus disconnectStatus = DisconnectStatus.NONE;
    private DataPackage currentPacket;
    /**
     * Index of the chunk of currentPacket sent last; for a 3-chunk package it goes 0, 1, 2 as
     * chunks are written and reaches 3 after the third write report, where markWriteDone and
     * writeChunk stop.
     */
    private int chunkIndex;
    private ReceivedPacket lastReceived;
    private ReceivedPacket loginPacket;
    private byte[] rawData;
    private Object lastData;
    private EventDispatcher.Event lastLog;
    private String macSuffix;
    private int featureValue;
    /**
     * packetReceived and loggedIn together decide RECEIVE_AUTH: isAuthPending needs the first
     * without the second, getNextAfterParse needs both.
     */
    private boolean packetReceived;
    private boolean loggedIn;
    private boolean indicateEnabled;
    private boolean voltageRead;

    /**
     * @param device       the device; its id is set once it has logged in
     * @param link         the GATT link to it
     * @param deviceKey    the key the device's id is made with
     * @param dataCallback gets the device's data (see the class comment)
     */
    public ConnectionSession(LsDeviceInfo device, GattLink link, String deviceKey, Handler.Callback dataCallback) {
        this.device = device;
        this.link = link;
        // A null key becomes an empty string, so getDeviceKey never returns null.
        this.deviceKey = deviceKey == null ? "" : deviceKey;
        // Both handlers use the constructing thread's looper when it has one, else the main
        // looper, so their posts and messages run on that thread.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
        this.dataHandler = new Handler(looper, dataCallback);
        // The helpers receive this session while the constructor is still running; every field
        // above is assigned by then.
        this.gattCallback = new CharacteristicHandler(this);
        this.packetHandler = new PacketHandler(this);
        this.resendTask = new ResendTask(this);
    }

    /** Where the GATT link reports its events. */
    public CharacteristicHandler getGattCallback() {
        return gattCallback;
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

    public LsDeviceInfo getDevice() {
        return device;
    }

    /**
     * Queues a message for the device; it is written when the messages before it are acknowledged.
     */
    public void send(PacketProfile profile, byte[] payload) {
        // ProtocolFactory frames the payload for the profile; the result goes into a DataPackage
        // for the A6 write characteristic that expects an ACK.
        byte[] data = ProtocolFactory.getInstance().buildPacket(profile, payload);
        packetQueue.add(new DataPackage(data, BleUuids.DEVICE_A6_SERVICE_UUID, BleUuids.DEVICE_A6_WRITE_UUID, 1,
                profile, ResponseType.ACK));
        // Writing starts only when no package is current; otherwise the new package waits in the
        // queue behind the others.
        if (currentPacket == null) {
            setCurrentPacket(this, packetQueue.peek());
        }
    }

    /** Closes the link at the app's request. */
    public void disconnect() {
        // REQUEST is set before close so handleDisconnected keeps it rather than turning it into
        // CANCEL, and logs the drop with success true.
        disconnectStatus = DisconnectStatus.REQUEST;
        link.close();
    }

    /** The link is down: nothing more is written or resent. */
    public void handleDisconnected() {
        // Takes any pending resend off the handler before the queue and current package are
        // dropped.
        stopResendTimer(this);
        packetQueue.clear();
        currentPacket = null;
        currentState = WorkflowState.FREE;
        // Only a drop with no status yet becomes CANCEL; REQUEST from disconnect() survives. The
        // event's success flag is true for REQUEST alone, so a drop the app did not ask for is
        // logged as a failed Abnormal_Disconnect.
        if (disconnectStatus == DisconnectStatus.NONE) {
            disconnectStatus = DisconnectStatus.CANCEL;
        }
        EventDispatcher.getInstance().dispatch(device.getMacAddress(), MessageType2.Abnormal_Disconnect,
                disconnectStatus == DisconnectStatus.REQUEST, "disconnected, status=" + disconnectStatus, null);
        // link.close() is called here on every disconnect, including one that disconnect() already
        // closed.
        link.close();
    }

    // ---- workflow ----

    private WorkflowState nextState() {
        // Example with steps [A, B, C]: from B it returns C; from C, or from a step not in the
        // list, it returns the current step, which moveTo then ignores.
        int index = workflow.indexOf(currentState);
        return index >= 0 && index + 1 < workflow.size() ? workflow.get(index + 1) : currentState;
    }

    /** Moves to the step and does what it asks of the device; moving to the current step does nothing. */
    private void moveTo(WorkflowState state) {
        // Returning here on a repeat means a step's read, enable or send happens once per entry
        // into it.
        if (state == null || state == currentState) {
            return;
        }
        BleLogger.log(this, "workflow " + currentState + " -> " + state, 3);
        currentState = state;
        // Each case only issues its request; none of them advances the workflow, which waits for a
        // later setState or handleDeviceInfoStored.
        switch (state) {
            case READ_DEVICE_INFO:
                // Cleared first so a second pass through this step starts with all six reads
                // pending.
                pendingInfoReads.clear();
                for (int id : DEVICE_INFO_CHARACTERISTICS) {
                    // Each 16-bit id goes on the Bluetooth base UUID; 0x2A24 gives
                    // 00002a24-0000-1000-8000-00805f9b34fb.
                    pendingInfoReads.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id)));
                }
                // Only the first read is issued here; handleDeviceInfoStored issues each later one
                // after the previous value is stored.
                link.read(BleUuids.DEVICEINFO_SERVICE_UUID, pendingInfoReads.get(0));
                break;
            case READ_FEATURE_INFO:
                link.read(BleUuids.DEVICE_A6_SERVICE_UUID, BleUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID);
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS:
                link.enableIndication(BleUuids.DEVICE_A6_SERVICE_UUID, BleUuids.DEVICE_A6_INDICATE_UUID);
                break;
            case WRITE_AUTH_RESPONSE:
                // A null device id is handed to the decoder as an empty string.
                send(PacketProfile.AUTH_RESPONSE, HexCodec.decode(device.getDeviceId() == null ? "" : device.getDeviceId()));
                break;
            case WRITE_INIT_RESPONSE:
                send(PacketProfile.INIT_RESPONSE, new byte[]{0});
                break;
            case WRITE_UTC_TIME:
                // Seconds since the Unix epoch as a 4-byte little-endian int: 1700000000
                // (0x6553F100) is sent as 00 F1 53 65.
                send(PacketProfile.UTC_TIME, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt((int) (System.currentTimeMillis() / 1000)).array());
                break;
            case START_MEASURE_DATA:
                send(PacketProfile.START_MEASURE, new byte[]{1});
                break;
            // Goes through disconnect(), so the drop is marked REQUEST.
            case DISCONNECT:
                disconnect();
                break;
            // Steps with no case, such as RECEIVE_AUTH, only change currentState.
            default:
                break;
        }
    }

    // ---- accessors used by the session's GATT and packet handlers ----

    public static void startWorkflow(ConnectionSession s) {
        // currentState is reset to FREE so moveTo does not skip the first step when the session
        // was already in it; an empty A6 list makes get(0) throw IndexOutOfBoundsException.
        s.workflow = ProtocolFactory.getInstance().getWorkflow(ProtocolType.A6);
        s.currentState = WorkflowState.FREE;
        s.moveTo(s.workflow.get(0));
    }

    /**
     * Goes through moveTo, so asking for the current step or null does nothing.
     */
    public static void setState(ConnectionSession s, WorkflowState state) {
        s.moveTo(state);
    }

    /**
     * This getter and every WorkflowState getter through getWriteWorkflow return currentState as
     * it is.
     */
    public static WorkflowState getCurrentState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getAuthState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getAuthWorkflow(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getCurrentAuthState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getCurrentWorkflow(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getFollowingState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getLastAuthState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getLastInitState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getLastWorkflow(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getNextWorkflowAfterAck(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getPendingState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getStartState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getUtcState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getWorkflowNow(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getWorkflowState(ConnectionSession s) {
        return s.currentState;
    }

    public static WorkflowState getWriteWorkflow(ConnectionSession s) {
        return s.currentState;
    }

    /**
     * This getter and each one through getStateAfterDeviceInfo return nextState() without entering
     * it; a caller passes the result to setState to move on.
     */
    public static WorkflowState getAuthPacket(ConnectionSession s) {
        return s.nextState();
    }

    public static WorkflowState getDataPacket(ConnectionSession s) {
        return s.nextState();
    }

    public static WorkflowState getNextAfterFeature(ConnectionSession s) {
        return s.nextState();
    }

    public static WorkflowState getNextAfterIndicate(ConnectionSession s) {
        return s.nextState();
    }

    public static WorkflowState getNextPacket(ConnectionSession s) {
        return s.nextState();
    }

    public static WorkflowState getNextPacketAfterUtc(ConnectionSession s) {
        return s.nextState();
    }

    public static WorkflowState getPacketAfterStart(ConnectionSession s) {
        return s.nextState();
    }

    public static WorkflowState getStateAfterDeviceInfo(ConnectionSession s) {
        return s.nextState();
    }

    /** After a parsed packet: a device that has logged in moves the session past RECEIVE_AUTH. */
    public static WorkflowState getNextAfterParse(ConnectionSession s) {
        // In RECEIVE_AUTH with packetReceived and loggedIn both true this returns the following
        // step; with either false, or in another step, it returns the current step, which setState
        // ignores.
        if (s.currentState == WorkflowState.RECEIVE_AUTH && s.loggedIn && s.packetReceived) {
            return s.nextState();
        }
        return s.currentState;
    }

    public static String getWorkflowDescription(ConnectionSession s) {
        return "current=" + s.currentState + ", workflow=" + s.workflow;
    }

    public static boolean isAuthPending(ConnectionSession s) {
        return s.currentState == WorkflowState.RECEIVE_AUTH && s.packetReceived && !s.loggedIn;
    }

    /**
     * These setters only store the flag or status; none of them starts, checks or advances a step.
     */
    public static void setConnectState(ConnectionSession s, DeviceConnectState state) {
        s.connectState = state;
    }

    public static void setDisconnectStatus(ConnectionSession s, DisconnectStatus status) {
        s.disconnectStatus = status;
    }

    public static void setIndicateEnabled(ConnectionSession s, boolean enabled) {
        s.indicateEnabled = enabled;
    }

    public static void setLoggedIn(ConnectionSession s, boolean loggedIn) {
        s.loggedIn = loggedIn;
    }

    public static void setPacketReceived(ConnectionSession s, boolean received) {
        s.packetReceived = received;
    }

    // packets

    public static java.util.Queue<DataPackage> getPacketQueue(ConnectionSession s) {
        // Returns the live queue, so removals by the caller change what send and
        // getNextDataPackage see.
        return s.packetQueue;
    }

    public static DataPackage getPendingPacket(ConnectionSession s) {
        return s.currentPacket;
    }

    /**
     * Peeks without removing, so it returns null when the queue is empty.
     */
    public static DataPackage getNextDataPackage(ConnectionSession s) {
        return s.packetQueue.peek();
    }

    /** Makes the package current and writes it from its first chunk; null leaves nothing to write. */
    public static void setCurrentPacket(ConnectionSession s, DataPackage packet) {
        // chunkIndex resets even for null, and writeChunk then writes nothing; passing the current
        // package again restarts it from its first chunk.
        s.currentPacket = packet;
        s.chunkIndex = 0;
        s.writeChunk();
    }

    /** A chunk was written: the next one of the current package goes out. */
    public static void markWriteDone(ConnectionSession s) {
        // A write report with no current package, or after the last chunk, is ignored; see
        // chunkIndex for the count.
        if (s.currentPacket != null && s.chunkIndex < s.currentPacket.list.size()) {
            s.chunkIndex++;
            s.writeChunk();
        }
    }

    private void writeChunk() {
        if (currentPacket != null && chunkIndex < currentPacket.list.size()) {
            // Chunks are kept as hex strings and decoded just before each write to the package's
            // characteristic.
            link.writeValue(currentPacket.getCharacteristicUuid(), HexCodec.decode(currentPacket.list.get(chunkIndex)));
        }
    }

    public static Handler getHandler(ConnectionSession s) {
        return s.handler;
    }

    public static Runnable getResendRunnable(ConnectionSession s) {
        return s.resendTask;
    }

    public static void stopResendTimer(ConnectionSession s) {
        // Handler.removeCallbacks drops only runs of resendTask not yet started; a run already in
        // progress finishes.
        s.handler.removeCallbacks(s.resendTask);
    }

    public static GattLink getWriter(ConnectionSession s) {
        return s.link;
    }

    // received data

    /** Keeps the packet and hands it to the packet handler by its kind. */
    public static void setParsedPacket(ConnectionSession s, ReceivedPacket packet) {
        // null returns before lastReceived is touched, so the previous packet stays.
        if (packet == null) {
            return;
        }
        s.lastReceived = packet;
        String mac = s.device.getMacAddress();
        // ACK and LOGIN packets get their own handlers; every other kind goes to onDataReceived.
        switch (packet.getKind()) {
            case ACK:
                s.packetHandler.onAckReceived(mac, packet);
                break;
            case LOGIN:
                s.packetHandler.onLoginReceived(mac, packet);
                break;
            default:
                s.packetHandler.onDataReceived(mac, packet);
                break;
        }
    }

    public static ReceivedPacket getLastReceived(ConnectionSession s) {
        return s.lastReceived;
    }

    public static void setLoginPacket(ConnectionSession s, ReceivedPacket packet) {
        s.loginPacket = packet;
    }

    public static void setRawData(ConnectionSession s, byte[] data) {
        s.rawData = data;
    }

    public static void setLastData(ConnectionSession s, Object data) {
        s.lastData = data;
    }

    public static Handler getDataHandler(ConnectionSession s) {
        return s.dataHandler;
    }

    public static Handler getPacketHandler(ConnectionSession s) {
        return s.dataHandler;
    }

    public static Handler getVoltageHandler(ConnectionSession s) {
        return s.dataHandler;
    }

    public static Handler getMessageHandler(ConnectionSession s) {
        return s.dataHandler;
    }

    public static void markVoltageRead(ConnectionSession s) {
        s.voltageRead = true;
    }

    // login

    public static void setMacSuffix(ConnectionSession s, String hex) {
        s.macSuffix = hex;
    }

    public static byte[] getMacBytes(ConnectionSession s) {
        // With no suffix set this gives a zero-length array rather than null.
        return s.macSuffix == null ? new byte[0] : HexCodec.decode(s.macSuffix);
    }

    public static String getDeviceKey(ConnectionSession s) {
        return s.deviceKey;
    }

    /** The device's id: the first six bytes of SHA-256 over its token and key, as hex. */
    public static String computeDeviceId(ConnectionSession s, byte[] macBytes, String key) {
        // Digest input is macBytes then the key's UTF-8 bytes; the 32-byte SHA-256 result is cut
        // to its first 6 bytes before encoding. Any exception, such as from a null key, comes out
        // as IllegalStateException.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(macBytes);
            digest.update(key.getBytes("UTF-8"));
            return HexCodec.encode(Arrays.copyOf(digest.digest(), 6));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static LsDeviceInfo getDeviceBean(ConnectionSession s) {
        return s.device;
    }

    // device info and features

    public static void storeCharacteristic(ConnectionSession s, UUID service, UUID characteristic, byte[] value) {
        // null is stored as an empty string; other values are decoded with the platform's default
        // charset and trimmed, which also drops trailing NUL padding, since trim removes every
        // char up to U+0020.
        s.deviceInfo.put(characteristic, value == null ? "" : new String(value).trim());
        // Removal matches by UUID equality; a value for a characteristic not pending is stored all
        // the same.
        s.pendingInfoReads.remove(characteristic);
    }

    /** Reads the next device information characteristic; with all of them read, the workflow moves on. */
    public static void handleDeviceInfoStored(ConnectionSession s) {
        // Values stored in other steps return here, so they neither trigger a read nor move the
        // workflow.
        if (s.currentState != WorkflowState.READ_DEVICE_INFO) {
            return;
        }
        // With six pending, each stored value shrinks the list by one; after the sixth it is empty
        // and the workflow enters the step after READ_DEVICE_INFO.
        if (!s.pendingInfoReads.isEmpty()) {
            s.link.read(BleUuids.DEVICEINFO_SERVICE_UUID, s.pendingInfoReads.get(0));
        } else {
            s.moveTo(s.nextState());
        }
    }

    public static void handleReadDone(ConnectionSession s) {
        // Only logs; it changes no state.
        BleLogger.log(s, "read done in " + s.currentState, 3);
    }

    public static Map<UUID, String> getDeviceInfo(ConnectionSession s) {
        // Returns the live map, not a copy.
        return s.deviceInfo;
    }

    public static void setFeatureValue(ConnectionSession s, int feature) {
        s.featureValue = feature;
    }

    public static int getFeatureValue(ConnectionSession s) {
        return s.featureValue;
    }

    // log

    public static LsDeviceInfo getDeviceInfoDevice(ConnectionSession s) {
        // This getter and the ones through getWriteDevice return the same device or its MAC
        // address.
        return s.device;
    }

    public static LsDeviceInfo getEnableDevice(ConnectionSession s) {
        return s.device;
    }

    public static LsDeviceInfo getFlowDevice(ConnectionSession s) {
        return s.device;
    }

    public static String getDeviceForNotify(ConnectionSession s) {
        return s.device.getMacAddress();
    }

    public static String getDeviceForResend(ConnectionSession s) {
        return s.device.getMacAddress();
    }

    public static String getDeviceForWriteSlow(ConnectionSession s) {
        return s.device.getMacAddress();
    }

    public static String getFeatureDevice(ConnectionSession s) {
        return s.device.getMacAddress();
    }

    public static String getResendDevice(ConnectionSession s) {
        return s.device.getMacAddress();
    }

    public static String getWriteDevice(ConnectionSession s) {
        return s.device.getMacAddress();
    }

    /**
     * Reorders its arguments into dispatch's order (mac, type, success, message, characteristic);
     * each log helper below forwards to it with the session argument left out.
     */
    private static EventDispatcher.Event log(String mac, String msg, MessageType2 type, String characteristic,
            boolean success) {
        return EventDispatcher.getInstance().dispatch(mac, type, success, msg, characteristic);
    }

    public static EventDispatcher.Event logDeviceInfo(ConnectionSession s, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static EventDispatcher.Event logEnable(ConnectionSession s, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static EventDispatcher.Event logFeature(ConnectionSession s, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static EventDispatcher.Event logResend(ConnectionSession s, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static EventDispatcher.Event logResendCommand(ConnectionSession s, String mac, String msg,
            MessageType2 type, String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static EventDispatcher.Event logSlowWrite(ConnectionSession s, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static EventDispatcher.Event logWorkflowError(ConnectionSession s, String mac, String msg,
            MessageType2 type, String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static EventDispatcher.Event logWriteComplete(ConnectionSession s, String mac, String msg,
            MessageType2 type, String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    /**
     * Each record method below overwrites lastLog, so only the most recent event is kept.
     */
    public static void recordLog(ConnectionSession s, EventDispatcher.Event event) {
        s.lastLog = event;
    }

    public static void recordEnableLog(ConnectionSession s, EventDispatcher.Event event) {
        s.lastLog = event;
    }

    public static void recordFeatureLog(ConnectionSession s, EventDispatcher.Event event) {
        s.lastLog = event;
    }

    public static void recordResend(ConnectionSession s, EventDispatcher.Event event) {
        s.lastLog = event;
    }

    public static void recordResendCommand(ConnectionSession s, EventDispatcher.Event event) {
        s.lastLog = event;
    }

    public static void recordWorkflowError(ConnectionSession s, EventDispatcher.Event event) {
        s.lastLog = event;
    }

    public static void recordWriteLog(ConnectionSession s, EventDispatcher.Event event) {
        s.lastLog = event;
    }
}
