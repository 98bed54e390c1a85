/*
 * Steps a device through a fixed protocol. onStep carries out each state's action: it reads the
 * device information characteristics one at a time, reads the feature characteristic, enables
 * indications or queues a packet. Incoming data, ACKs and read results then move the workflow to
 * the next state. Outgoing packets go through pendingWrites: only the head is written, in 20-byte
 * chunks, and it leaves the queue only on a successful ACK, after which the next head is written.
 * PacketSink parses indicated bytes and routes ACKs, login and init requests, posting anything
 * else to the handler, while the static accessors give the GATT handler the private state and the
 * base class's log.
 */
package com.calrovia.ble.connection.workflow;

import android.os.Handler;
import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.common.log.report.MessageType2;
import com.calrovia.ble.core.log.EventDispatcher.Event;
import com.calrovia.ble.protocol.BleUuids;
import com.calrovia.ble.protocol.ProtocolFactory;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.parser.AckStatus;
import com.calrovia.ble.protocol.state.WorkflowState;
import com.calrovia.ble.util.HexCodec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs the protocol of a device from the services it offers: reads its device information and
 * features, enables indications, answers its login and init requests and writes the time. Each
 * packet for the device waits in a queue until the device acknowledges it, and is written again
 * 3 s after it went out while no ACK has come. Its GATT events come in through getGattCallback.
 */
public class ProtocolController extends BleWorkflowBase {
    /**
     * Six 16-bit characteristic ids that onStep expands onto the Bluetooth base UUID; they are
     * read in this order from the device information service.
     */
    private static final int[] DEVICE_INFO_CHARACTERISTICS = {0x2A24, 0x2A25, 0x2A26, 0x2A27, 0x2A28, 0x2A29};

    /** Takes what the device sends on its characteristics. */
    public class PacketSink {
        public void handle(UUID characteristic, byte[] data) {
            // Parses with the shared ProtocolFactory; bytes that do not parse give null and are
            // dropped without a log entry. Routing depends only on the packet kind, not on the
            // characteristic the bytes came on.
            ReceivedPacket packet = ProtocolFactory.getInstance().parse(data);
            if (packet == null) {
                return;
            }
            switch (packet.getKind()) {
                case ACK:
                    onAck(packet);
                    break;
                case LOGIN:
                    // An invalid login is ignored. A valid one is kept even before the workflow
                    // reaches RECEIVE_AUTH, so WRITE_AUTH_RESPONSE can answer it later; the
                    // workflow advances here only if it is already waiting in RECEIVE_AUTH.
                    if (packet.isValid()) {
                        authRequest = packet;
                        if (currentState == WorkflowState.RECEIVE_AUTH) {
                            moveTo(nextState());
                        }
                    }
                    break;
                case INIT:
                    // Unlike LOGIN, an init request is stored without a validity check; the
                    // workflow advances only if it is waiting in RECEIVE_INIT.
                    initRequest = packet;
                    if (currentState == WorkflowState.RECEIVE_INIT) {
                        moveTo(nextState());
                    }
                    break;
                default:
                    // Any other kind goes to the data callback's handler with arg1 = 1 and the
                    // parsed packet as obj; SyncController posts raw uploads with arg1 = 2, so
                    // arg1 tells the two apart.
                    Message message = handler.obtainMessage();
                    message.arg1 = 1;
                    message.obj = packet;
                    handler.sendMessage(message);
                    break;
            }
        }
    }

    private final WriteGattCallback gattCallback;
    private final PacketSink packetSink = new PacketSink();
    /**
     * Packets awaiting an ACK, oldest first. Only the head is written, and it is removed only by a
     * successful ACK in onAck or when disconnect or startProtocol clears the queue.
     */
    private final LinkedList<PendingWrite> pendingWrites = new LinkedList<>();
    private final Map<UUID, String> deviceInfo = new LinkedHashMap<>();
    private final List<UUID> pendingInfoReads = new ArrayList<>();
    /**
     * Rewrites the current head in full. This class only removes it from the handler (on every
     * ACK, on disconnect and in clearWriteTimeout); getResendHandler and getResendTask expose it
     * so it can be scheduled.
     */
    private final Runnable resendTask = new Runnable() {
        @Override
        public void run() {
            logWriteCommand(ProtocolController.this, device.getMacAddress(), "resend write command",
                    MessageType2.Warning_Message, null, true);
            writeHead();
        }
    };
    /**
     * The last valid login request; its data is echoed back as the auth response payload.
     */
    private ReceivedPacket authRequest;
    private ReceivedPacket initRequest;
    private Event initLog;
    private int feature;
    private boolean voltageRead;

    public ProtocolController(LsDeviceInfo device, GattLink link, Handler.Callback dataCallback) {
        super(device, link, dataCallback);
        // The GATT callback is built once and bound to this controller; getGattCallback always
        // hands out this same instance.
        this.gattCallback = new WriteGattCallback(this);
    }

    public WriteGattCallback getGattCallback() {
        return gattCallback;
    }

    /** Queues a packet for the device; it goes out when those before it are acknowledged. */
    public void send(PacketProfile profile, byte[] payload) {
        pendingWrites.add(new PendingWrite(ProtocolFactory.getInstance().buildPacket(profile, payload)));
        // A size of 1 means the queue was empty, so nothing is waiting for an ACK and the packet
        // goes out now. Sending A then B writes A at once and B only after A's successful ACK.
        if (pendingWrites.size() == 1) {
            writeHead();
        }
    }

    /** The link is down: nothing more is written or resent. */
    public void disconnect() {
        // Dropping the resend and the queue before closing means nothing still queued is written
        // after the link goes down.
        handler.removeCallbacks(resendTask);
        pendingWrites.clear();
        currentState = WorkflowState.FREE;
        // A DISCONNECT step sets REQUEST before closing; this check keeps that value, so CANCEL is
        // set only when no status was recorded yet.
        if (disconnectStatus == DisconnectStatus.NONE) {
            disconnectStatus = DisconnectStatus.CANCEL;
        }
        link.close();
    }

    private void writeHead() {
        // The head stays queued: all of its chunks are written back to back on the write
        // characteristic, with no wait between them, and it leaves the queue only when its ACK
        // arrives. An empty queue writes nothing.
        PendingWrite head = pendingWrites.peek();
        if (head != null) {
            for (byte[] chunk : head.getChunks()) {
                link.writeValue(BleUuids.DEVICE_A6_WRITE_UUID, chunk);
            }
        }
    }

    private void onAck(ReceivedPacket ack) {
        handler.removeCallbacks(resendTask);
        // The status comes from the ACK's hex text: the part from character 8 on is passed through
        // reverseHex, parsed as an int and compared with AckStatus.SUCCESS.
        int status = HexCodec.parseInt(HexCodec.reverseHex(HexCodec.substringFrom(ack.getHex(), 8)));
        // A failed ACK keeps the head and writes all of its chunks again, with no limit on how
        // many times this repeats.
        if (status != AckStatus.SUCCESS.getValue()) {
            writeHead();
            return;
        }
        // On success the acknowledged head is dropped and the next packet, if any, is written
        // before any state change.
        pendingWrites.poll();
        writeHead();
        // The workflow leaves a write state only once the whole queue has drained; while other
        // packets remain, their ACKs decide. If the next state's onStep calls send, that call
        // finds an empty queue and writes at once.
        if (pendingWrites.isEmpty() && (currentState == WorkflowState.WRITE_AUTH_RESPONSE
                || currentState == WorkflowState.WRITE_INIT_RESPONSE || currentState == WorkflowState.WRITE_UTC_TIME
                || currentState == WorkflowState.START_MEASURE_DATA)) {
            moveTo(nextState());
        }
    }

    @Override
    protected void onStep(WorkflowState state) {
        switch (state) {
            case READ_DEVICE_INFO:
                // The list is rebuilt each time this state is entered, so a repeat starts all six
                // reads over; storeDeviceInfo removes each entry as its value arrives.
                pendingInfoReads.clear();
                for (int id : DEVICE_INFO_CHARACTERISTICS) {
                    // %08x pads the id to eight hex digits in front of the base UUID, so 0x2A24
                    // becomes 00002a24-0000-1000-8000-00805f9b34fb.
                    pendingInfoReads.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id)));
                }
                // Only the first read is issued here; completeDeviceInfo issues each following
                // one, so the reads run one after another.
                link.read(BleUuids.DEVICEINFO_SERVICE_UUID, pendingInfoReads.get(0));
                break;
            case READ_FEATURE_INFO:
                link.read(BleUuids.DEVICE_A6_SERVICE_UUID, BleUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID);
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS:
                link.enableIndication(BleUuids.DEVICE_A6_SERVICE_UUID, BleUuids.DEVICE_A6_INDICATE_UUID);
                break;
            case WRITE_AUTH_RESPONSE:
                // The login request's data is echoed back; with no login stored, the payload is
                // empty.
                send(PacketProfile.AUTH_RESPONSE, authRequest == null ? new byte[0] : authRequest.getData());
                break;
            case WRITE_INIT_RESPONSE:
                send(PacketProfile.INIT_RESPONSE, new byte[]{0});
                break;
            case WRITE_UTC_TIME:
                // Seconds since the Unix epoch as a 4-byte little-endian int: 1,700,000,000 s is
                // 0x6553F100 and goes out as 00 F1 53 65.
                send(PacketProfile.UTC_TIME, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt((int) (System.currentTimeMillis() / 1000)).array());
                break;
            case START_MEASURE_DATA:
                send(PacketProfile.START_MEASURE, new byte[]{1});
                break;
            case DISCONNECT:
                // REQUEST is set before closing, so a later disconnect() keeps it instead of
                // writing CANCEL.
                disconnectStatus = DisconnectStatus.REQUEST;
                link.close();
                break;
            default:
                break;
        }
    }

    // ---- accessors used by the protocol's GATT handler ----

    public static void startProtocol(ProtocolController c) {
        // Resets only the disconnect status and the queue; stored login and init requests, device
        // information and the feature value keep their values.
        c.disconnectStatus = DisconnectStatus.NONE;
        c.pendingWrites.clear();
    }

    public static WorkflowState getFirstWorkflowState(ProtocolController c) {
        return c.firstState();
    }

    public static WorkflowState getExpectedState(ProtocolController c) {
        return c.currentState;
    }

    public static WorkflowState getAuthState(ProtocolController c) {
        return c.currentState;
    }

    public static WorkflowState getInitState(ProtocolController c) {
        return c.currentState;
    }

    public static WorkflowState getLastAuthState(ProtocolController c) {
        return c.currentState;
    }

    public static WorkflowState getLastInitState(ProtocolController c) {
        return c.currentState;
    }

    public static WorkflowState getNextState(ProtocolController c) {
        return c.nextState();
    }

    public static WorkflowState getIndicateNext(ProtocolController c) {
        return c.nextState();
    }

    public static WorkflowState getNextAfterFeature(ProtocolController c) {
        return c.nextState();
    }

    public static WorkflowState getNextAfterInit(ProtocolController c) {
        return c.nextState();
    }

    public static String getWorkflowLabel(ProtocolController c) {
        return String.valueOf(c.currentState);
    }

    public static String getWorkflowName(ProtocolController c) {
        return String.valueOf(c.currentState);
    }

    /** A read or status that no step waits for: only logged. */
    public static void handleUnknownState(ProtocolController c) {
        log(c.device.getMacAddress(), "unexpected characteristic status in " + c.currentState,
                MessageType2.Warning_Message, null, false);
    }

    /** The device asked to log in and its answer has not been written yet. */
    public static boolean isAuthPending(ProtocolController c) {
        return c.authRequest != null && c.pendingWrites.isEmpty();
    }

    public static ReceivedPacket getInitRequest(ProtocolController c) {
        return c.initRequest;
    }

    public static Event getInitLog(ProtocolController c) {
        return c.initLog;
    }

    // device info and features

    public static void storeDeviceInfo(ProtocolController c, UUID service, UUID characteristic, byte[] value) {
        // A null value is stored as an empty string; otherwise the bytes are decoded with the
        // platform default charset and trimmed. The LinkedHashMap keeps first-read order, and a
        // repeat read overwrites the text in place.
        c.deviceInfo.put(characteristic, value == null ? "" : new String(value).trim());
        // Removing the characteristic is what lets completeDeviceInfo move on; a characteristic
        // that is not in the list leaves the list unchanged.
        c.pendingInfoReads.remove(characteristic);
    }

    /** Reads the next device information characteristic; with all of them read, the workflow moves on. */
    public static void completeDeviceInfo(ProtocolController c) {
        if (c.currentState != WorkflowState.READ_DEVICE_INFO) {
            return;
        }
        // Once storeDeviceInfo has removed the sixth characteristic the list is empty and the
        // workflow advances; until then the next one in order is read.
        if (!c.pendingInfoReads.isEmpty()) {
            c.link.read(BleUuids.DEVICEINFO_SERVICE_UUID, c.pendingInfoReads.get(0));
        } else {
            c.moveTo(c.nextState());
        }
    }

    public static String getDeviceInfoText(ProtocolController c) {
        // Map.toString form, with the entries in first-read order, such as
        // {00002a24-0000-1000-8000-00805f9b34fb=text, ...}.
        return c.deviceInfo.toString();
    }

    public static void setFeature(ProtocolController c, int feature) {
        c.feature = feature;
    }

    public static int getFeature(ProtocolController c) {
        return c.feature;
    }

    public static void notifyVoltageRead(ProtocolController c) {
        c.voltageRead = true;
    }

    // packets

    public static PacketSink getPacketHandler(ProtocolController c) {
        return c.packetSink;
    }

    public static java.util.Queue<PendingWrite> getPendingWrites(ProtocolController c) {
        // Returns the live queue, not a copy, so changes made through it affect what writeHead and
        // onAck see.
        return c.pendingWrites;
    }

    public static Handler getResendHandler(ProtocolController c) {
        return c.handler;
    }

    public static Runnable getResendTask(ProtocolController c) {
        return c.resendTask;
    }

    /** A write came back: a resend waiting from an earlier write is dropped. */
    public static void clearWriteTimeout(ProtocolController c) {
        c.handler.removeCallbacks(c.resendTask);
    }

    public static Handler getVoltageHandler(ProtocolController c) {
        return c.handler;
    }

    public static Handler getVoltageTarget(ProtocolController c) {
        return c.handler;
    }

    // log

    public static LsDeviceInfo getDevice(ProtocolController c) {
        return c.device;
    }

    public static LsDeviceInfo getEnableDevice(ProtocolController c) {
        return c.device;
    }

    public static LsDeviceInfo getWorkflowDevice(ProtocolController c) {
        return c.device;
    }

    public static String getFeatureLogAddress(ProtocolController c) {
        return c.device.getMacAddress();
    }

    public static String getSlowWriteAddress(ProtocolController c) {
        return c.device.getMacAddress();
    }

    public static String getWriteAddress(ProtocolController c) {
        return c.device.getMacAddress();
    }

    public static String getWriteDeviceAddress(ProtocolController c) {
        return c.device.getMacAddress();
    }

    public static Event logDeviceInfo(ProtocolController c, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static Event logEnable(ProtocolController c, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static Event logFeature(ProtocolController c, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static Event logSlowWrite(ProtocolController c, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static Event logWorkflowError(ProtocolController c, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static Event logWriteCommand(ProtocolController c, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static Event logWriteComplete(ProtocolController c, String mac, String msg, MessageType2 type,
            String characteristic, boolean success) {
        Event event = log(mac, msg, type, characteristic, success);
        // Only an event logged while the workflow waits in RECEIVE_INIT replaces initLog; other
        // events are just returned.
        if (c.currentState == WorkflowState.RECEIVE_INIT) {
            c.initLog = event;
        }
        return event;
    }

    public static void setDeviceInfoLog(ProtocolController c, Event event) {
        c.lastLog = event;
    }

    public static void setEnableLog(ProtocolController c, Event event) {
        c.lastLog = event;
    }

    public static void setFeatureLog(ProtocolController c, Event event) {
        c.lastLog = event;
    }

    public static void setWorkflowErrorLog(ProtocolController c, Event event) {
        c.lastLog = event;
    }

    public static void setWriteCommandLog(ProtocolController c, Event event) {
        c.lastLog = event;
    }

    public static void setWriteLog(ProtocolController c, Event event) {
        c.lastLog = event;
    }
}
