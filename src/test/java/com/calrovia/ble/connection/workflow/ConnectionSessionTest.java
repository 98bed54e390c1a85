/*
 * Drives a ConnectionSession against an in-memory GATT link under Robolectric. What the session
 * writes is captured, and write completions, device notifications and link state changes are fed
 * back through the handler it exposes. The tests check that a message is split into 20-byte chunks
 * and resent when no acknowledgement arrives within 3 s. They also check that a message stays
 * pending after a failed acknowledgement and leaves the queue once acknowledged, after which the
 * next queued message is written.
 */
package com.calrovia.ble.connection.workflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.device.gatt.data.NotifyData;
import com.calrovia.ble.protocol.BleUuids;
import com.calrovia.ble.protocol.packet.ResponseType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConnectionSessionTest {
    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    /** The device end of the link: keeps what the session writes. */
    private static class DeviceLink implements GattLink {
        /**
         * Each written value in call order, one entry per chunk, so tests can index chunks and
         * compare resends byte for byte; reads and indication setup are no-ops.
         */
        final List<byte[]> writes = new ArrayList<>();
        boolean closed;

        @Override
        public void writeValue(UUID characteristic, byte[] value) {
            writes.add(value);
        }

        @Override
        public void read(UUID service, UUID characteristic) {
        }

        @Override
        public void enableIndication(UUID service, UUID characteristic) {
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    private DeviceLink link;
    private ConnectionSession session;
    private CharacteristicHandler gatt;

    @Before
    public void setUp() {
        LsDeviceInfo device = new LsDeviceInfo();
        device.setMacAddress(MAC);
        link = new DeviceLink();
        // Every byte the session sends lands in link.writes, and gatt is the callback through
        // which the tests play the device's side.
        session = new ConnectionSession(device, link, "key", msg -> true);
        gatt = session.getGattCallback();
    }

    /** The GATT link reports each chunk written, as the device takes it. */
    private void completeWrites(int from) {
        // The bound is read again on each pass, so chunks the session writes in answer to a
        // completion are reported too; from skips chunks already reported.
        for (int i = from; i < link.writes.size(); i++) {
            gatt.onWriteComplete(BleUuids.DEVICE_A6_SERVICE_UUID, BleUuids.DEVICE_A6_WRITE_UUID, link.writes.get(i),
                    ResponseType.ACK);
        }
    }

    private void deviceSends(String hex) {
        // Two hex digits per byte, so "1003" becomes {0x10, 0x03}; an odd trailing digit is
        // dropped.
        byte[] value = new byte[hex.length() / 2];
        for (int i = 0; i < value.length; i++) {
            value[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        // Delivered as a notification on the indicate characteristic, the path the device's
        // acknowledgements take.
        gatt.onNotify(new NotifyData(BleUuids.DEVICE_A6_SERVICE_UUID, BleUuids.DEVICE_A6_INDICATE_UUID, value));
    }

    @Test
    public void messageIsSplitWrittenResentUntilAcknowledgedAndTheLinkClosed() {
        byte[] payload = new byte[43];
        Arrays.fill(payload, (byte) 7);
        session.send(PacketProfile.START_MEASURE, payload);
        completeWrites(0);

        // 2 code bytes + 43 = 45 bytes, written as 20 + 20 + 5
        assertEquals(3, link.writes.size());
        assertEquals(20, link.writes.get(0).length);
        assertEquals(20, link.writes.get(1).length);
        assertEquals(5, link.writes.get(2).length);
        assertEquals(0x10, link.writes.get(0)[0]);
        assertEquals(0x03, link.writes.get(0)[1]);

        // no ACK within 3 s: the message goes out again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Only the resent chunks, at indexes 3 to 5, are reported as written.
        completeWrites(3);
        assertEquals(6, link.writes.size());
        assertArrayEquals(link.writes.get(0), link.writes.get(3));

        // the device acknowledges: the message leaves the queue and is not resent
        deviceSends("0001" + "1003" + "00000000");
        // The ack names 1003, matching the first two bytes of the written message, followed by
        // 00000000; afterwards the queue and the pending slot are both empty.
        assertTrue(ConnectionSession.getPacketQueue(session).isEmpty());
        assertNull(ConnectionSession.getPendingPacket(session));
        // Idling well past the 3 s timeout shows that no further resend is scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(6, link.writes.size());

        // the link drops
        gatt.onConnectionStateChanged(MAC, DeviceConnectState.DISCONNECTED);
        assertTrue(link.closed);
        assertEquals(DeviceConnectState.DISCONNECTED, session.getConnectState());
        // A disconnect reported through the handler closes the link and records CANCEL as the
        // reason.
        assertEquals(DisconnectStatus.CANCEL, session.getDisconnectStatus());
    }

    @Test
    public void failedAckWritesTheSameMessageAgainAndKeepsTheNextOneWaiting() {
        // The 6-byte UTC_TIME message fits one chunk and is written at once, while START_MEASURE
        // waits behind it.
        session.send(PacketProfile.UTC_TIME, new byte[]{1, 2, 3, 4});
        session.send(PacketProfile.START_MEASURE, new byte[]{1});
        DataPackage first = ConnectionSession.getPendingPacket(session);
        // Only one write: the second message is held while the first awaits its ack, even though
        // no write completions are reported.
        assertEquals(1, link.writes.size());

        // The ack refers to the pending message's code, and its 01 where the success ack carries
        // 00 marks it as failed.
        deviceSends("0001" + "1002" + "01000000");
        assertSame(first, ConnectionSession.getPendingPacket(session));
        // The queue still holds both messages, the pending one included, and the failed one is
        // rewritten unchanged.
        assertEquals(2, ConnectionSession.getPacketQueue(session).size());
        assertArrayEquals(link.writes.get(0), link.writes.get(1));

        deviceSends("0001" + "1002" + "00000000");
        // A successful ack drops the first message, and the second becomes pending and goes out as
        // its 2 code bytes plus its 1-byte payload.
        assertEquals(1, ConnectionSession.getPacketQueue(session).size());
        assertEquals(PacketProfile.START_MEASURE, ConnectionSession.getPendingPacket(session).getCommandCode());
        assertArrayEquals(new byte[]{0x10, 0x03, 1}, link.writes.get(2));
    }
}
