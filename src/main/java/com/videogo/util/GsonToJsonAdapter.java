/*
 * Bridges Gson's streaming API and org.json so a JSONObject field can be read and written by Gson.
 * write turns the object's text into a Gson tree and streams it out. read parses the next value
 * into a tree and rebuilds a JSONObject from that tree's text. JSON null maps to Java null in both
 * directions.
 */
package com.videogo.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Lets Gson read and write a field of type org.json.JSONObject (for @JsonAdapter).
 */
public class GsonToJsonAdapter extends TypeAdapter<JSONObject> {

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        Streams.write(JsonParser.parseString(value.toString()), out);
    }

    @Override
    public JSONObject read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        JsonElement element = Streams.parse(in);
        // Streams.parse has already consumed the value, so an array or primitive is skipped over
        // and read as null rather than left in the stream.
        if (!element.isJsonObject()) {
            return null;
        }
        try {
            return new JSONObject(element.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
