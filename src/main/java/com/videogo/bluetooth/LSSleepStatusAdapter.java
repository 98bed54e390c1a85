/*
 * A Gson TypeAdapter that hand-codes LSSleepStatusData. write emits four named fields, with the
 * status enum as its ordinal, or -1 when the status is null. read accepts those fields in any
 * order and maps the ordinal back through Status.values().
 */
package com.videogo.bluetooth;

import com.calrovia.lssleepanalyze_ndk.LSSleepStatusData;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a sleep stretch as {startTime, endTime, duration, status} with the status as its ordinal,
 * the form React Native receives, and reads it back.
 */
public class LSSleepStatusAdapter extends TypeAdapter<LSSleepStatusData> {

    @Override
    public void write(JsonWriter out, LSSleepStatusData value) throws IOException {
        // A null value is written as JSON null, and read turns that back into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("startTime").value(value.startTime);
        out.name("endTime").value(value.endTime);
        out.name("duration").value(value.duration);
        // The ordinal depends on the declaration order of Status, so reordering that enum changes
        // what earlier written data means.
        out.name("status").value(value.status == null ? -1 : value.status.ordinal());
        out.endObject();
    }

    @Override
    public LSSleepStatusData read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        LSSleepStatusData data = new LSSleepStatusData();
        // Fields may arrive in any order; a field that is absent keeps the default of the new
        // LSSleepStatusData.
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if ("startTime".equals(name)) {
                data.startTime = in.nextLong();
            } else if ("endTime".equals(name)) {
                data.endTime = in.nextLong();
            } else if ("duration".equals(name)) {
                data.duration = in.nextInt();
            } else if ("status".equals(name)) {
                int ordinal = in.nextInt();
                LSSleepStatusData.Status[] values = LSSleepStatusData.Status.values();
                // Out-of-range ordinals become null instead of throwing. For example, with three
                // statuses both -1 and 3 read back as null.
                data.status = ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
            } else {
                // Unknown names are skipped, so extra fields do not break the read.
                in.skipValue();
            }
        }
        in.endObject();
        return data;
    }
}
