/*
 * Collects events as JSON strings in one shared queue and posts them in batches to the log server
 * over HTTP. Callers go through log or group: log turns an event into a JSON object, drops it when
 * logging is off or the options refuse its systemName, adds the common header for a CommonEvent,
 * and queues it. Each send runs on the single sender thread, fed both by flush and by the timer
 * that init starts. Without init there is no timer, so batches leave only through flush, a full
 * batch or an INSTANT event.
 */
package com.oblatix.ezvizlog;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's event log: events are turned into JSON, queued, and sent to the log server in batches
 * (when submitCount events are waiting, on the timer, or at once for LogType.INSTANT). Events the
 * options do not allow are dropped; a failed send keeps the batch for the next one.
 */
public final class OblatixLog {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * Pending events as JSON text, oldest first. Each access locks on the list itself, since log
     * callers, group and the sender thread all touch it.
     */
    private static final List<String> QUEUE = new ArrayList<>();
    /**
     * One thread runs every send in turn, so two batches are never posted at once. It is a daemon
     * thread, so it does not keep the process alive.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "OblatixLog");
        thread.setDaemon(true);
        return thread;
    });

    private static Context context;
    /**
     * Holds the defaults until init or setOptions replaces them. It is read on each log for
     * reportable and submitCount, and for the header.
     */
    private static LogOptions options = new LogOptions.Builder().build();
    /**
     * Read without a lock by log and group. False only stops new events; those already queued are
     * still sent.
     */
    private static volatile boolean enabled = true;
    /**
     * While this is null every event stays in the queue.
     */
    private static volatile String logServer;
    private static String userId;
    private static String sessionId;
    /**
     * Made once per class load, so every CommonEvent of one process carries the same lid.
     */
    private static final String lifecycleId = UUID.randomUUID().toString().replace("-", "");
    /**
     * Created by the first init only, so later inits keep the first interval.
     */
    private static ScheduledExecutorService timer;
    private static final OkHttpClient client = new OkHttpClient();

    private OblatixLog() {
    }

    /**
     * Starts the log for the app: its context and options, and the timer that sends the queue.
     */
    public static synchronized void init(Context ctx, LogOptions logOptions) {
        // Keeps the application context so that an activity passed in is not held. It falls back
        // to ctx when there is no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        setOptions(logOptions);
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "OblatixLog-timer");
                thread.setDaemon(true);
                return thread;
            });
            // The timer only posts send to the sender thread, so timed sends and flushed sends
            // share one line of work. The interval is in milliseconds and comes from the options
            // of this first init.
            timer.scheduleWithFixedDelay(() -> SENDER.execute(OblatixLog::send), options.timerInterval,
                    options.timerInterval, TimeUnit.MILLISECONDS);
        }
    }

    public static LogOptions.Builder optionsBuilder() {
        // A builder seeded with the current options, for changing a few of their values.
        return new LogOptions.Builder(options);
    }

    public static synchronized void setOptions(LogOptions logOptions) {
        options = logOptions;
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void setLogServer(String url) {
        logServer = url;
        // Events queued before a server was known go out as soon as one is set.
        flush();
    }

    public static synchronized void login(String user, String session) {
        userId = user;
        sessionId = session;
    }

    public static synchronized void logout() {
        userId = null;
        sessionId = null;
    }

    public static Context getContext() {
        return context;
    }

    public static int getClientType() {
        return options.clientType;
    }

    public static String getLifecycleId() {
        return lifecycleId;
    }

    public static void log(Object event) {
        log(event, LogType.NORMAL);
    }

    public static void log(Object event, LogType type) {
        if (!enabled || event == null) {
            return;
        }
        // A String is taken as JSON text, and any other object is turned into a tree by Gson from
        // its fields. Arrays and primitives are dropped below.
        JsonElement json = event instanceof String ? JsonParser.parseString((String) event) : GSON.toJsonTree(event);
        if (!json.isJsonObject()) {
            return;
        }
        JsonObject object = json.getAsJsonObject();
        String name = object.has("systemName") ? object.get("systemName").getAsString() : null;
        // Events without a systemName are always kept, while named ones go through the options'
        // filter. Example: if reportable("login") is false, a BaseEvent("login") never reaches the
        // queue.
        if (name != null && !options.reportable(name)) {
            return;
        }
        // Only CommonEvent objects get the header. A String, even one with the same keys, is
        // queued as it is.
        if (event instanceof CommonEvent) {
            addHeader(object);
        }
        enqueue(object.toString(), type);
    }

    /** Logs events that are already JSON, as one batch. */
    public static void group(List<String> jsonEvents) {
        if (!enabled || jsonEvents == null || jsonEvents.isEmpty()) {
            return;
        }
        synchronized (QUEUE) {
            // The caller's strings go in unparsed. Send parses each one and sends any that is not
            // JSON as a string.
            QUEUE.addAll(jsonEvents);
        }
        flush();
    }

    public static void group(String[] jsonEvents) {
        if (jsonEvents != null) {
            List<String> list = new ArrayList<>();
            for (String json : jsonEvents) {
                list.add(json);
            }
            group(list);
        }
    }

    /** Sends what is queued now, on the log's own thread. */
    public static void flush() {
        SENDER.execute(OblatixLog::send);
    }

    /** The events waiting to be sent, oldest first. */
    public static List<String> pending() {
        synchronized (QUEUE) {
            // Returns a copy, so the caller can read it while the sender changes the queue.
            return new ArrayList<>(QUEUE);
        }
    }

    private static void enqueue(String json, LogType type) {
        int size;
        synchronized (QUEUE) {
            QUEUE.add(json);
            // The size is read under the same lock as the add, so the count includes this event.
            size = QUEUE.size();
        }
        // Example: with submitCount 3, the third NORMAL event queued triggers a send. An INSTANT
        // event sends whatever is queued, however little.
        if (type == LogType.INSTANT || size >= options.submitCount) {
            flush();
        }
    }

    /**
     * Synchronized on the class, the same lock as login and logout, so userId and sessionId always
     * come from one login.
     */
    private static synchronized void addHeader(JsonObject object) {
        put(object, "clientType", String.valueOf(options.clientType));
        put(object, "clnver", versionName());
        put(object, "osver", Build.VERSION.RELEASE);
        put(object, "model", Build.MODEL);
        put(object, "userId", userId);
        put(object, "session", sessionId);
        put(object, "lid", lifecycleId);
        put(object, "patch", options.patchVersion);
    }

    private static void put(JsonObject object, String key, String value) {
        // Keys the event already has win over the header. Null values, such as no user logged in
        // or no context, are left out.
        if (value != null && !object.has(key)) {
            object.addProperty(key, value);
        }
    }

    private static String versionName() {
        if (context == null) {
            return null;
        }
        try {
            // The versionName of this app's own package. On failure the exception is logged and
            // the field is left out.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogHelper.w(e);
            return null;
        }
    }

    /** Runs on the sender thread: one POST of the queued events as a JSON array. */
    private static void send() {
        // Read once, so the batch goes to one address even if setLogServer runs in the meantime.
        String server = logServer;
        List<String> batch;
        synchronized (QUEUE) {
            // With no server or an empty queue nothing is taken out, so events wait for the next
            // try.
            if (server == null || QUEUE.isEmpty()) {
                return;
            }
            // The whole queue is taken as one batch and cleared under the lock, so events logged
            // during the POST start the next batch.
            batch = new ArrayList<>(QUEUE);
            QUEUE.clear();
        }
        JsonArray array = new JsonArray();
        for (String json : batch) {
            try {
                array.add(JsonParser.parseString(json));
            } catch (RuntimeException e) {
                // not JSON (group takes the caller's text as it is): sent as a string
                array.add(json);
            }
        }
        Request request = new Request.Builder().url(server).post(RequestBody.create(JSON, array.toString())).build();
        // Try-with-resources closes the response. Any 2xx answer ends the send and the batch is
        // gone.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                return;
            }
            LogHelper.d("log server answered " + response.code());
        } catch (Exception e) {
            LogHelper.w(e);
        }
        // Not sent: back to the front of the queue for the next try.
        synchronized (QUEUE) {
            // Index 0 puts the failed batch ahead of events logged during the POST, so the queue
            // stays oldest first. It is retried on the next send, with no limit on tries.
            QUEUE.addAll(0, batch);
        }
    }
}
