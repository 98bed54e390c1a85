/*
 * Moves a device through a sync. onStep enables indications on the service set with
 * setServiceUuid, echoes the login's random number, writes the time and the start-measure command,
 * and closes the link at DISCONNECT. Unlike ProtocolController, each packet goes out whole in a
 * single write with no ACK queue. The next step comes from handleWriteFinished,
 * setCharacteristicStatus and advanceAfterNotify. startSync creates the session list that collects
 * uploads, and releaseConnection drops it; uploads are posted to the data handler whether or not a
 * session exists.
 */
package com.calrovia.ble.connection.workflow;

import android.os.Handler;
import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.common.SyncState;
import com.calrovia.ble.common.log.report.MessageType2;
import com.calrovia.ble.core.log.EventDispatcher.Event;
import com.calrovia.ble.protocol.BleUuids;
import com.calrovia.ble.protocol.ProtocolFactory;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.state.WorkflowState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Syncs the measurements of a device that uploads them (scales and the like, A3 protocol): once
 * its services are found it enables indications, answers the device's login, writes the time and
 * the start-measure command, then takes the uploaded measurements until the link closes. Its GATT
 * events come in through getGattCallback.
 */
public class SyncController extends BleWorkflowBase {

    /** Told what the device uploads and the events of the packet layer. */
    public interface SyncListener {
        void onUserInfoReceived(LsDeviceInfo device, WeightUserInfo info, PacketProfile profile);

        void onEvent(String source, Object msg);
    }

    /** Handles a link lost while the uploaded results were being processed. */
    public interface DisconnectHandler {
        void handleDisconnect(LsDeviceInfo device, SyncController controller);
    }

    private final GattEventHandler gattCallback;
    private final MessageListener messageListener;
    private final DisconnectTask disconnectTask;
    private final SyncListener listener;
    /**
     * Optional; while it is null, getProtocolController returns a handler that does nothing.
     */
    private DisconnectHandler disconnectHandler;
    private SyncState syncState = SyncState.FREE;
    /**
     * Measurements uploaded in the current sync, oldest first; null outside a sync, that is before
     * startSync and after releaseConnection or clearSession.
     */
    private List<byte[]> session;
    /**
     * The service on which SET_INDICATE_FOR_CHARACTERISTICS enables the indication; onStep passes
     * it as is, so it has to be set with setServiceUuid before that step runs.
     */
    private java.util.UUID serviceUuid;
    private CharacteristicStatus characteristicStatus;
    /**
     * Payload of the device's last valid login, echoed as the auth response; startSync clears it.
     */
    private byte[] randomNumber;
    private byte[] payload;
    private boolean loginReceived;
    /**
     * Set only by disconnect(), which the DISCONNECT step also calls, reset by startSync and
     * reported by isDisconnectRequested.
     */
    private boolean disconnectRequested;

    public SyncController(LsDeviceInfo device, GattLink link, SyncListener listener, Handler.Callback dataCallback) {
        super(device, link, dataCallback);
        this.listener = listener;
        this.gattCallback = new GattEventHandler(this);
        this.messageListener = new MessageListener(this);
        this.disconnectTask = new DisconnectTask(this);
    }

    public GattEventHandler getGattCallback() {
        return gattCallback;
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public void setDisconnectHandler(DisconnectHandler disconnectHandler) {
        this.disconnectHandler = disconnectHandler;
    }

    /** The measurements uploaded in this sync, oldest first; empty when there is no sync. */
    public List<byte[]> getUploadedData() {
        // Returns a new list on each call, so callers can change it freely, but the byte arrays
        // are the same objects as in session.
        return session == null ? new ArrayList<byte[]>() : new ArrayList<>(session);
    }

    /** Ends the sync at the app's request. */
    public void disconnect() {
        // Only marks the request and closes the link; the sync state, session and workflow state
        // are reset by releaseConnection, not here.
        disconnectRequested = true;
        link.close();
    }

    /** The link is gone: the sync ends. */
    public void releaseConnection() {
        syncState = SyncState.FREE;
        // The uploaded measurements are dropped here, so getUploadedData returns an empty list
        // afterwards; read them before this call.
        session = null;
        currentState = WorkflowState.FREE;
        // A disconnectTask still posted on the handler is removed, so it cannot run after the sync
        // has ended.
        handler.removeCallbacks(disconnectTask);
        link.close();
    }

    @Override
    protected void onStep(WorkflowState state) {
        switch (state) {
            case SET_INDICATE_FOR_CHARACTERISTICS:
                // Advancing is left to setCharacteristicStatus, which moves on once it gets
                // ENABLE_DONE while this state is current.
                link.enableIndication(serviceUuid, BleUuids.DEVICE_A6_INDICATE_UUID);
                break;
            case WRITE_AUTH_RESPONSE:
                // The login's random number is echoed back; with none received, the payload is
                // empty.
                write(PacketProfile.AUTH_RESPONSE, randomNumber == null ? new byte[0] : randomNumber);
                break;
            case WRITE_UTC_TIME:
                // The current time in seconds as a 4-byte little-endian int, the same encoding
                // ProtocolController uses for UTC_TIME.
                write(PacketProfile.UTC_TIME, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt((int) (System.currentTimeMillis() / 1000)).array());
                break;
            case WRITE_START_MEASURE_COMMAND_TO_DEVICE:
                write(PacketProfile.START_MEASURE, new byte[]{1});
                break;
            case DISCONNECT:
                // Goes through disconnect(), so disconnectRequested is set just as for a close the
                // app asks for.
                disconnect();
                break;
            default:
                break;
        }
    }

    private void write(PacketProfile profile, byte[] payload) {
        // The whole built packet goes out in one write, with no 20-byte chunking and no wait for
        // an ACK.
        link.writeValue(BleUuids.DEVICE_A6_WRITE_UUID, ProtocolFactory.getInstance().buildPacket(profile, payload));
    }

    // ---- accessors used by the sync's GATT and packet handlers ----

    public static void startSync(SyncController c) {
        // payload, characteristicStatus and serviceUuid are not reset here and keep their last
        // values.
        c.syncState = SyncState.SYNCING;
        // A fresh list for each sync; from here on, upload keeps every non-null measurement.
        c.session = new ArrayList<>();
        c.disconnectRequested = false;
        c.loginReceived = false;
        c.randomNumber = null;
        c.disconnectStatus = DisconnectStatus.NONE;
    }

    public static SyncState getSyncState(SyncController c) {
        return c.syncState;
    }

    public static void setSyncState(SyncController c, SyncState state) {
        c.syncState = state;
    }

    public static List<byte[]> getSession(SyncController c) {
        return c.session;
    }

    public static void clearSession(SyncController c) {
        c.session = null;
    }

    public static boolean isDisconnectRequested(SyncController c) {
        return c.disconnectRequested;
    }

    public static WorkflowState getInitialState(SyncController c) {
        return c.firstState();
    }

    public static WorkflowState getCurrentWorkflowState(SyncController c) {
        return c.currentState;
    }

    public static WorkflowState getLastWorkflowState(SyncController c) {
        return c.currentState;
    }

    public static WorkflowState getNextStep(SyncController c) {
        return c.nextState();
    }

    public static WorkflowState getNextWorkflowState(SyncController c) {
        return c.nextState();
    }

    public static String getWorkflowStatusCode(SyncController c) {
        // Joins the workflow state and the base class's connectState with a slash, such as
        // RECEIVE_AUTH/ followed by connectState's string form.
        return c.currentState + "/" + c.connectState;
    }

    public static void setServiceUuid(SyncController c, UUID uuid) {
        c.serviceUuid = uuid;
    }

    public static UUID getServiceUuid(SyncController c) {
        return c.serviceUuid;
    }

    public static void setCharacteristicStatus(SyncController c, CharacteristicStatus status) {
        c.characteristicStatus = status;
        // Only ENABLE_DONE while indications are being enabled advances the workflow; any other
        // status, or ENABLE_DONE in another state, is just stored.
        if (status == CharacteristicStatus.ENABLE_DONE && c.currentState == WorkflowState.SET_INDICATE_FOR_CHARACTERISTICS) {
            c.moveTo(c.nextState());
        }
    }

    public static void setRandomNumber(SyncController c, byte[] random) {
        c.randomNumber = random;
    }

    public static LsDeviceInfo getDeviceInfo(SyncController c) {
        return c.device;
    }

    public static LsDeviceInfo getCurrentDevice(SyncController c) {
        return c.device;
    }

    public static LsDeviceInfo getDisconnectInfo(SyncController c) {
        return c.device;
    }

    public static String getLogAddress(SyncController c) {
        return c.device.getMacAddress();
    }

    public static String getDisconnectAddress(SyncController c) {
        return c.device.getMacAddress();
    }

    public static String getAbnormalMessage(SyncController c) {
        return "abnormal disconnect in " + c.currentState;
    }

    public static Runnable getDisconnectTask(SyncController c) {
        return c.disconnectTask;
    }

    public static DisconnectHandler getProtocolController(SyncController c) {
        // Never returns null: with no registered handler it returns a new no-op lambda, so callers
        // can invoke the result without a check.
        return c.disconnectHandler != null ? c.disconnectHandler : (device, controller) -> { };
    }

    // handlers of the data callback

    public static Handler getDataHandler(SyncController c) {
        return c.handler;
    }

    public static Handler getDataTarget(SyncController c) {
        return c.handler;
    }

    public static Handler getCommandHandler(SyncController c) {
        return c.handler;
    }

    public static Handler getStartMeasureHandler(SyncController c) {
        return c.handler;
    }

    public static Handler getDelayHandler(SyncController c) {
        return c.handler;
    }

    // listeners

    public static SyncListener getUserInfoCallback(SyncController c) {
        return c.listener;
    }

    public static SyncListener getUserInfoListener(SyncController c) {
        return c.listener;
    }

    public static SyncListener getEventCallback(SyncController c) {
        return c.listener;
    }

    public static SyncListener getEventListener(SyncController c) {
        return c.listener;
    }

    public static String getEventSource(SyncController c) {
        return c.device.getMacAddress();
    }

    // reads

    public static GattLink getReader(SyncController c) {
        return c.link;
    }

    public static byte[] getPayload(SyncController c) {
        return c.payload;
    }

    /** Passes what was read to the app as an uploaded measurement of this sync. */
    public interface Processor {
        void handle(byte[] payload);
    }

    public static Processor getProcessor(SyncController c) {
        // Each call returns a new lambda bound to this controller; upload ignores null payloads.
        return payload -> c.upload(payload);
    }

    private void upload(byte[] data) {
        if (data == null) {
            return;
        }
        // Outside a sync the session is null, so the measurement is not kept, though it is still
        // posted below.
        if (session != null) {
            session.add(data);
        }
        // Posted with arg1 = 2 and the raw bytes as obj; ProtocolController uses arg1 = 1 for its
        // parsed packets.
        Message message = handler.obtainMessage();
        message.arg1 = 2;
        message.obj = data;
        handler.sendMessage(message);
    }

    // writes and notifications

    /** A written command is done: the step after it follows. */
    public static void handleWriteFinished(SyncController c) {
        // Only the three write steps advance on a finished write; the same call in any other
        // state, such as while enabling indications or waiting for data, does nothing.
        switch (c.currentState) {
            case WRITE_AUTH_RESPONSE:
            case WRITE_UTC_TIME:
            case WRITE_START_MEASURE_COMMAND_TO_DEVICE:
                c.moveTo(c.nextState());
                break;
            default:
                break;
        }
    }

    /** A packet the device indicated: its login, or a measurement while data is awaited. */
    public static void handleNotifyData(SyncController c, UUID service, UUID characteristic, byte[] data) {
        // The raw bytes are kept before parsing, so getPayload returns them even when they do not
        // parse.
        c.payload = data;
        ReceivedPacket packet = ProtocolFactory.getInstance().parse(data);
        // Data that does not parse stops here, and the message listener is not told about it.
        if (packet == null) {
            return;
        }
        // A valid login only records its random number; moving past RECEIVE_AUTH is left to
        // advanceAfterNotify.
        if (packet.getKind() == ReceivedPacket.Kind.LOGIN && packet.isValid()) {
            c.loginReceived = true;
            c.randomNumber = packet.getData();
        } else if (packet.getKind() == ReceivedPacket.Kind.DATA && c.currentState == WorkflowState.WAITING_TO_RECEIVE_DATA) {
            c.upload(data);
        }
        // Every parsed packet, login and data included, goes to the message listener with its code
        // as the source.
        c.messageListener.onEvent(packet.getCode(), packet);
    }

    /** After a notification: a login moves the sync past RECEIVE_AUTH. */
    public static void advanceAfterNotify(SyncController c) {
        // Both conditions must hold, so a login that arrived before RECEIVE_AUTH advances the
        // workflow at the first call made once RECEIVE_AUTH is current.
        if (c.currentState == WorkflowState.RECEIVE_AUTH && c.loginReceived) {
            c.moveTo(c.nextState());
        }
    }

    // log

    public static Event logMessage(SyncController c, String mac, String msg, MessageType2 type, String characteristic,
            boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static Event logWarning(SyncController c, String mac, String msg, MessageType2 type, String characteristic,
            boolean success) {
        return log(mac, msg, type, characteristic, success);
    }

    public static void setLogResult(SyncController c, Event event) {
        c.lastLog = event;
    }
}
