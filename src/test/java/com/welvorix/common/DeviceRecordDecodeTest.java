/*
 * Checks how GpsInfo, GpsInfo2, VehicleStatusInfo and RemoteFileManager turn bytes, JSON and
 * file-time strings into fields. Each test writes a record field by field into a ByteBuffer in its
 * default big-endian order. It then flips the buffer so that only the written bytes can be read,
 * and asserts the decoded getters. The layouts written here are the layouts each decoder must
 * read. Every field gets a distinct value, so two swapped fields fail the test. The GpsInfo2 test
 * also reads back that class's little-endian output, and one test expects a short buffer to throw.
 */
package com.welvorix.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnovia.common.RemoteFileManager;
import com.ixnovia.net.RemoteFileInfo;
import com.symetia.common.util.MVSP_MACROS;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Decoding the device's GPS and vehicle status records from the bytes that arrive on the wire, and
 * the remote files' alarm ranges (Robolectric: the SDK logs through android.util.Log).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordDecodeTest {

    @Test
    public void fillGpsReadsEveryFieldInWireOrder() {
        ByteBuffer buf = ByteBuffer.allocate(GpsInfo.GPS_BASE_DATA_LEN + 2);
        // Six ints: vehicle id, time, alarm, an int that is not asserted, latitude and longitude.
        buf.putInt(7).putInt(1600000000).putInt(0xFFFFFFFF).putInt(3).putInt(22543000).putInt(113940000);
        // Three shorts. The last two are speed and angle, and the speed 0xFFFF shows whether it is
        // widened without its sign.
        buf.putShort((short) 12).putShort((short) 0xFFFF).putShort((short) 270);
        // Signal and satellite bytes, a miles int and a record-speed short make 38 bytes in all.
        // The final remaining() check requires fillGps to consume exactly these bytes.
        buf.put((byte) 31).put((byte) 9).putInt(123456).putShort((short) 88);
        buf.flip();

        GpsInfo gps = new GpsInfo();
        gps.fillGps(buf);

        assertEquals(7, gps.getVehicleId());
        assertEquals(1600000000, gps.getGpsTime());
        assertEquals(-1, gps.getAlarm()); // uint32 0xFFFFFFFF is kept as an int
        assertEquals(22543000, gps.getGpsLat());
        assertEquals(113940000, gps.getGpsLong());
        assertEquals(65535, gps.getSpeed()); // uint16 stays unsigned
        assertEquals(270, gps.getAngle());
        assertEquals(31, gps.getSignalForce());
        assertEquals(9, gps.getSatelite());
        assertEquals(123456, gps.getMiles());
        assertEquals(88, gps.getRecSpeed());
        assertEquals(0, buf.remaining());
    }

    @Test
    public void fillGpsAlarmReadsTheTypeOnlyWhenAnAlarmStarted() {
        GpsInfo gps = new GpsInfo();
        // alarm(0) ends with a start count of zero, so nothing follows and the decoder must not
        // read a type.
        ByteBuffer noType = alarm(0);
        noType.flip();
        gps.fillGpsAlarm(noType);
        assertEquals(5, gps.getAlarmSource());
        assertEquals(90, gps.getAngle());
        assertEquals(60, gps.getSpeed());
        // The test expects -1 when no alarm type was read.
        assertEquals(-1, gps.getAlarmType());

        // The same GpsInfo is reused, so the second decode must overwrite the fields left by the
        // first.
        ByteBuffer withType = alarm(2);
        // This short is present only because the count byte is non-zero, and it is read as the
        // alarm type.
        withType.putShort((short) 0x0102);
        withType.flip();
        gps.fillGpsAlarm(withType);
        assertEquals(2, gps.getStartAlarmCount());
        assertEquals(0x0102, gps.getAlarmType());
    }

    /**
     * Writes 20 bytes: vehicle id, alarm-source byte, time, two ints, angle, speed and the
     * start-count byte. Callers append any type short, then flip.
     */
    private static ByteBuffer alarm(int count) {
        ByteBuffer buf = ByteBuffer.allocate(32);
        buf.putInt(7).put((byte) 5).putInt(1600000000).putInt(1).putInt(2);
        buf.putShort((short) 90).putShort((short) 60).put((byte) count);
        return buf;
    }

    @Test
    public void parseReadsTheBcdTimeAndTheTaggedExtras() {
        ByteBuffer buf = ByteBuffer.allocate(64);
        // Four ints and three shorts come before the time. Only the second short, speed 40, is
        // asserted.
        buf.putInt(0).putInt(0).putInt(1).putInt(2).putShort((short) 0).putShort((short) 40).putShort((short) 0);
        buf.put(new byte[] {0x20, 0x03, 0x15, 0x08, 0x30, 0x59}); // 2020-03-15 08:30:59
        // Each extra is a tag byte, a length byte, then that many value bytes. Tag 0x01 with four
        // bytes sets miles.
        buf.put((byte) 0x01).put((byte) 4).putInt(5000);          // miles
        buf.put((byte) 0x50).put((byte) 2).putShort((short) 0);   // unknown below 0xA0: skipped
        buf.put((byte) 0xA1).put((byte) 1).put((byte) 0x7E);      // 0xA0 and up: handed back
        buf.flip();

        GpsInfo gps = new GpsInfo();
        // parse must put this id at the start of the bytes it returns.
        gps.setVehicleId(0x01020304);
        byte[] more = gps.parse(buf);

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2020, Calendar.MARCH, 15, 8, 30, 59);
        // The expected value is built with Calendar in the default time zone, so parse must read
        // the BCD digits as local time. The result is epoch seconds truncated to int.
        assertEquals((int) (c.getTimeInMillis() / 1000), gps.getGpsTime());
        assertEquals(5000, gps.getMiles());
        assertEquals(40, gps.getSpeed());
        // 11 bytes are expected: the 4-byte vehicle id, 4 bytes that are not asserted, then the
        // 3-byte 0xA1 extra copied unchanged.
        assertEquals(11, more.length);
        // Id 0x01020304 comes out as 4, 3, 2, 1, so it is written little-endian even though the
        // input was read big-endian.
        assertArrayEquals(new byte[] {4, 3, 2, 1}, java.util.Arrays.copyOf(more, 4));
        assertArrayEquals(new byte[] {(byte) 0xA1, 1, 0x7E}, java.util.Arrays.copyOfRange(more, 8, 11));
    }

    @Test
    public void theShortGpsRecordIsReadFromItsBytesAndWrittenBack() throws Exception {
        ByteBuffer buf = ByteBuffer.allocate(GpsInfo2.GPS_BASE_DATA_LEN + 2);
        // This is the same 38-byte layout as the GpsInfo test, with alarm 0x10 and speed 60.
        buf.putInt(7).putInt(1600000000).putInt(0x10).putInt(3).putInt(22543000).putInt(113940000);
        buf.putShort((short) 12).putShort((short) 60).putShort((short) 270);
        buf.put((byte) 31).put((byte) 9).putInt(123456).putShort((short) 88);
        buf.flip();
        GpsInfo2 gps = new GpsInfo2();
        gps.fillGps(buf);
        // the tagged extras of a parsed record: fuel
        ByteBuffer record = ByteBuffer.allocate(32);
        // A parse record carries no vehicle id and no miles, so both keep the values that fillGps
        // set.
        record.putInt(0x10).putInt(3).putInt(22543000).putInt(113940000).putShort((short) 12).putShort((short) 60).putShort((short) 270);
        // After the time, tag 0x02 with two bytes sets the value that comes back as 77.
        record.put(new byte[] {0x20, 0x03, 0x15, 0x08, 0x30, 0x59}).put((byte) 0x02).put((byte) 2).putShort((short) 77);
        record.flip();
        gps.parse(record);

        // written back little-endian, longitude before latitude
        ByteBuffer out = ByteBuffer.wrap(gps.data()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(7, out.getInt());
        assertEquals(gps.getGpsTime(), out.getInt());
        assertEquals(0x10, out.getInt());
        assertEquals(3, out.getInt());
        // Longitude is written first, then latitude, which is the reverse of the input order.
        assertEquals(113940000, out.getInt());
        assertEquals(22543000, out.getInt());
        assertEquals(12, out.getShort());
        assertEquals(60, out.getShort());
        assertEquals(270, out.getShort());
        assertEquals(31, out.get());
        assertEquals(9, out.get());
        assertEquals(123456, out.getInt());
        // The byte between miles and the fuel short is read but not asserted.
        out.get();
        assertEquals(77, out.getShort());
        assertEquals(88, out.getShort());

        // Miles is expected back at 0 although the JSON has no miles value, so the 123456 from
        // fillGps does not survive. MAXSPEED fills the speed limit.
        gps.filljsonGps(new JSONObject("{\"VEHICLEID\":8,\"GPSTIME\":1,\"ALARM\":0,\"STATUSMARK\":0,\"GPSLNG\":2,"
                + "\"GPSLAT\":3,\"GPSSPEED\":40,\"ANGLE\":90,\"MAXSPEED\":80,\"ALTITUDE\":5}"));
        assertEquals(8, gps.getVehicleId());
        assertEquals(40, gps.getSpeed());
        assertEquals(80, gps.getSpeedLimit());
        assertEquals(0, gps.getMiles());
    }

    @Test
    public void overlappingRemoteFilesGiveEachAlarmTypeItsRangeNewestFirst() {
        RemoteFileManager files = new RemoteFileManager();
        files.addRemoteFileInfo(new RemoteFileInfo[] {
                remoteFile("20201201080000-20201201081000", 1), remoteFile("20201201080500-20201201082000", 4)});

        RemoteFileManager.REIAlarmInfo[] ranges = files.sort();
        assertEquals(2, ranges.length);
        // Newest start comes first: the type-4 file starts later, so it leads.
        assertEquals(4, ranges[0].type);
        assertEquals("08:05:00", ranges[0].starttime);
        assertEquals("08:20:00", ranges[0].endtime);
        // Duration is end minus start, in the same format as the times: 08:05:00 to 08:20:00 gives
        // 00:15:00.
        assertEquals("00:15:00", ranges[0].duration);
        assertEquals(1, ranges[1].type);
        assertEquals("08:00:00", ranges[1].starttime);
        assertEquals("08:10:00", ranges[1].endtime);
        assertEquals("00:10:00", ranges[1].duration);
    }

    private static RemoteFileInfo remoteFile(String fileTime, long alarmBits) {
        RemoteFileInfo info = new RemoteFileInfo();
        info.FileTime = fileTime;
        info.lAT = alarmBits;
        return info;
    }

    @Test(expected = BufferUnderflowException.class)
    public void aTruncatedGpsRecordFails() {
        // Ten zero bytes are far shorter than one record. The test expects the underflow to reach
        // the caller uncaught.
        new GpsInfo().fillGps(ByteBuffer.allocate(10));
    }

    @Test
    public void vehicleStatusFillInfoDecodesTheRecord() {
        ByteBuffer buf = ByteBuffer.allocate(64);
        // The device id is length-prefixed: a length of 8, then the id padded with spaces, which
        // the decoder trims.
        buf.putInt(42).put((byte) 8).put("DEV01   ".getBytes()).put((byte) 4);
        // Then come device-type code 1, group 9, an online flag of 1 and the registration time.
        buf.putShort((short) 1).putInt(9).put((byte) 1).putInt(1700000000);
        buf.flip();

        VehicleStatusInfo info = new VehicleStatusInfo();
        info.fillInfo(buf);

        assertEquals(42, info.vehicleId);
        assertEquals("DEV01", info.deviceId);
        assertEquals(4, info.channelNum);
        // Type code 1 maps to DEVICETYPE_DVR.
        assertEquals(MVSP_MACROS.DEVICE_TYPE.DEVICETYPE_DVR, info.deviceType);
        assertEquals(9, info.groupId);
        assertEquals(1, info.onlineStatus);
        assertEquals(1700000000, info.regTime);
    }

    @Test
    public void vehicleStatusParseLeavesAnUnknownTypeEmpty() {
        ByteBuffer buf = ByteBuffer.allocate(48);
        // parse reads a fixed 32-byte id field after the 4-byte vehicle id. allocate() zero-fills
        // the bytes not written, and only the text before that padding is expected back.
        buf.putInt(42).put("DEV02".getBytes()).position(4 + 32);
        // Type 99 has no mapping, so deviceType stays null. In this layout the time comes before
        // group 9, unlike fillInfo; then follow channel count 2 and a final byte.
        buf.putShort((short) 99).putInt(1700000000).putInt(9).put((byte) 2).put((byte) 0);
        buf.flip();

        VehicleStatusInfo info = new VehicleStatusInfo();
        info.parse(buf);

        assertEquals("DEV02", info.deviceId);
        assertNull(info.deviceType);
        assertEquals(9, info.groupId);
        assertEquals(2, info.channelNum);
    }

    @Test
    public void vehicleStatusJsonStopsAtTheFirstMissingKey() throws Exception {
        // groupId is preset to show that a key missing from the JSON leaves its field as it was
        // and throws nothing.
        VehicleStatusInfo info = new VehicleStatusInfo(1);
        info.groupId = 5;
        info.filljsoninfo(new JSONObject("{\"VEHICLEID\":8,\"DEVICEID\":\"D8\",\"CHANNELNO\":2}"));
        assertEquals(8, info.vehicleId);
        assertEquals("D8", info.deviceId);
        assertEquals(2, info.channelNum);
        assertEquals(5, info.groupId);
    }
}
