/*
 * Keeps typed values in memory. load fills them once when the constructor runs, and save replaces
 * them only after writing a new file. Readers and save lock on the PrefsFile. An editor gathers
 * changes without locking; commit then copies the current map under the lock, applies its changes
 * and passes the result to save. Two editors committing at once each start from their own copy, so
 * the map saved last replaces the earlier one whole.
 */
package com.ta.utdid2.cache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Preferences kept in a file of their own (as JSON: each key with its type and value), read when
 * opened and written on commit.
 */
public class PrefsFile {
    private final File file;
    /**
     * Holds String, Integer, Long, Float and Boolean values, the types load reads and the editor
     * puts.
     */
    private final Map<String, Object> values = new HashMap<>();

    PrefsFile(File file) {
        this.file = file;
        load();
    }

    /** Whether the file is there and can be read. */
    public boolean checkFile() {
        return file.exists() && file.canRead();
    }

    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        // A value of another type, such as an Integer read with getLong, gives the default rather
        // than being converted.
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized long getLong(String key, long defValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public PrefsEditor edit() {
        return new PrefsEditor();
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length. The loop is needed because one read may
            // return fewer bytes, and it stops early at end of stream.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Each entry is a two-item array of a type letter and the value: {"n":["l",5]} loads
            // key n as Long 5. Unknown letters are skipped.
            JSONObject json = new JSONObject(new String(data, 0, read, "UTF-8"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray entry = json.getJSONArray(key);
                String type = entry.getString(0);
                switch (type) {
                    case "s":
                        values.put(key, entry.getString(1));
                        break;
                    case "i":
                        values.put(key, entry.getInt(1));
                        break;
                    case "l":
                        values.put(key, entry.getLong(1));
                        break;
                    case "f":
                        values.put(key, (float) entry.getDouble(1));
                        break;
                    case "b":
                        values.put(key, entry.getBoolean(1));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // An unreadable or malformed file gives an empty map rather than a partial one.
            values.clear();
        }
    }

    private synchronized boolean save(Map<String, Object> newValues) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : newValues.entrySet()) {
                Object value = entry.getValue();
                // Any value that is not a String, Integer, Long or Float is tagged b, the letter
                // load reads back as a Boolean.
                String type = value instanceof String ? "s" : value instanceof Integer ? "i"
                        : value instanceof Long ? "l" : value instanceof Float ? "f" : "b";
                json.put(entry.getKey(), new JSONArray().put(type).put(value));
            }
            // Writing a .tmp file and renaming it replaces the real file only with a fully written
            // copy. If the rename fails, false is returned and the in-memory map keeps its old
            // values.
            File tmp = new File(file.getPath() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(json.toString().getBytes("UTF-8"));
            }
            if (!tmp.renameTo(file)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // The map changes only after the file is written, so memory and disk agree after a commit
        // that returns true.
        values.clear();
        values.putAll(newValues);
        return true;
    }

    /** Changes gathered until commit, which writes them to the file. */
    public class PrefsEditor {
        private final Map<String, Object> changes = new HashMap<>();
        /**
         * When set, commit starts from an empty map and then applies this editor's changes,
         * whatever order clear and the puts were called in.
         */
        private boolean clear;

        public PrefsEditor putString(String key, String value) {
            changes.put(key, value);
            return this;
        }

        public PrefsEditor putInt(String key, int value) {
            changes.put(key, value);
            return this;
        }

        public PrefsEditor putLong(String key, long value) {
            changes.put(key, value);
            return this;
        }

        public PrefsEditor putFloat(String key, float value) {
            changes.put(key, value);
            return this;
        }

        public PrefsEditor putBoolean(String key, boolean value) {
            changes.put(key, value);
            return this;
        }

        /** The key goes at commit (a null change removes it). */
        public PrefsEditor remove(String key) {
            // Because null marks a removal, putString(key, null) also removes the key at commit.
            changes.put(key, null);
            return this;
        }

        public PrefsEditor clear() {
            clear = true;
            return this;
        }

        public boolean commit() {
            Map<String, Object> next;
            synchronized (PrefsFile.this) {
                next = clear ? new HashMap<String, Object>() : new HashMap<>(values);
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                if (change.getValue() == null) {
                    next.remove(change.getKey());
                } else {
                    next.put(change.getKey(), change.getValue());
                }
            }
            return save(next);
        }
    }
}
