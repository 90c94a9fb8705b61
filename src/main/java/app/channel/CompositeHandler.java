/*
 * Dispatches on kind so that one object can act as any of several callback interfaces: task
 * continuations, completion listeners, database transaction bodies, a JSON reply handler, instance
 * factories, an HTTP log upload and a platform method-call handler. The constructor fixes kind and
 * target together. Each method casts target to the type its kind expects, so a mismatched pair
 * fails with a ClassCastException only when that method runs. Platform method calls act on the
 * activity held in target. The picker, save and dictation calls store the pending result on that
 * activity while their request is open, and a stored result makes a repeat call fail as busy.
 */
package app.channel;

import A2.l_2;

import H0.d_2;
import H0.g_2;
import H0.i_2;
import H0.s;

import I0.k_2;

import V1.y_2;

import Z.m_2;

import a1.e_2;

import f2.n_2;

import h0.h_2;

import s1.A_2;
import s1.J_2;
import s1.L;

import x2.j_2;

import y1.o_2;
import y1.w_2;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.civily.civily.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance performs a single callback role, chosen by kind. target holds the object that role
 * acts on, and its type varies by kind.
 */
public final class CompositeHandler implements n_2, e_2, f2.c_2, i0.b_2, d_2, H0.a_2, o_2 {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    /**
     * The object the selected role acts on; its runtime type must match what the method for kind
     * casts it to.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a wrong pairing of kind and target shows up only when a
     * method casts target.
     */
    public CompositeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Continuation over a finished task. Kind 11 handles a FID_ALREADY_USED failure by deleting a
     * file reached through the target's g field and returning the target's m() result. Every other
     * kind unwraps a Bundle result into a string or an IOException.
     */
    @Override
    public Object a(i_2 task) throws IOException {
        Bundle bundle;
        switch (this.kind) {
            case 11:
                k_2 installationsClient = (k_2) this.target;
                installationsClient.getClass();
                // A successful task is returned unchanged; only failures are examined.
                if (!task.e()) {
                    Throwable exception = task.b();
                    // A null exception, an empty message or a message without the marker also
                    // returns the failed task untouched.
                    if (exception == null || TextUtils.isEmpty(exception.getMessage()) || !exception.getMessage().contains("FID_ALREADY_USED:")) {
                        return task;
                    }
                    Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                    ((n1.c_2) installationsClient.g).c.g().delete();
                    return installationsClient.m();
                }
                return task;
            default:
                P0.n_2 taskHandle = (P0.n_2) this.target;
                taskHandle.getClass();
                s taskImpl = (s) task;
                // The completion flags, the failure and the result are read under the task's lock,
                // so they are seen together.
                synchronized (taskImpl.a) {
                    // Calling this on an incomplete task is a usage error, not an I/O failure.
                    if (!taskImpl.c) {
                        throw new IllegalStateException("Task is not yet complete");
                    }
                    if (taskImpl.d) {
                        throw new CancellationException("Task is already canceled.");
                    }
                    // An IOException failure is rethrown as-is so callers keep its type; any other
                    // exception is wrapped in g_2.
                    if (IOException.class.isInstance(taskImpl.f)) {
                        throw IOException.class.cast(taskImpl.f);
                    }
                    Exception exc = taskImpl.f;
                    if (exc != null) {
                        throw new g_2(exc);
                    }
                    bundle = (Bundle) taskImpl.e;
                }
                // A completed task with a null Bundle is reported as the service being
                // unavailable.
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in the order registration_id, unregistered, error. For example,
                // a Bundle holding both registration_id and error returns the id and ignores the
                // error.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                // The RST error code becomes INSTANCE_ID_RESET; any other error text becomes the
                // IOException message verbatim.
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                // A Bundle with none of the three keys is logged with a stack trace and treated as
                // unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    /**
     * Completion listener. Kind 9 forwards the task outcome to the sink in target. Kinds 13 and 14
     * act on an Intent or an L target. Any other kind cancels a ScheduledFuture.
     */
    @Override
    public final void b(i_2 task) {
        switch (this.kind) {
            case 9:
                B2.i_2.e(task, "task");
                boolean isSuccessful = task.e();
                l_2 resultSink = (l_2) this.target;
                if (isSuccessful) {
                    Object result = task.c();
                    resultSink.i(new q2.e_2(result));
                    return;
                } else {
                    Exception exception = task.b();
                    // A failure without an exception is still delivered as a failure, using a
                    // placeholder Exception so the sink never receives null.
                    resultSink.i(new q2.e_2(a.a_2.k(exception != null ? exception : new Exception("Unknown error"))));
                    return;
                }
            case 13:
                J_2.b((Intent) this.target);
                return;
            case 14:
                ((L) this.target).b.d(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    /**
     * Body of a unit of work that returns a value. Kinds 5, 6 and 7 each run their database work
     * inside one transaction; any other kind passes stored events back to a sender.
     */
    @Override
    public Object c() {
        switch (this.kind) {
            case 5:
                h_2 eventStore = (h_2) this.target;
                // A fresh accumulator whose fields are reset before use; it is handed, with the
                // map, to the cursor callback below.
                A_2 droppedEventCounts = new A_2();
                droppedEventCounts.f = null;
                droppedEventCounts.g = new ArrayList();
                droppedEventCounts.h = null;
                droppedEventCounts.e = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = eventStore.a();
                // setTransactionSuccessful is reached only when the read completes; endTransaction
                // in finally closes the transaction on every path.
                database.beginTransaction();
                try {
                    Cursor rawQuery = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    // The cursor goes to h_2.h together with an f0.a_2 callback built over the
                    // store, the map and the accumulator, and its result is returned as the
                    // summary.
                    d0.a_2 logDroppedSummary = (d0.a_2) h_2.h(rawQuery, new f0.a_2(eventStore, hashMap, droppedEventCounts, 3));
                    database.setTransactionSuccessful();
                    return logDroppedSummary;
                } finally {
                    database.endTransaction();
                }
            case 6:
                h_2 eventStore3 = (h_2) this.target;
                // The cutoff is the clock time minus the retention in h.d. For
                // example, a clock of 1,000,000 with h.d of 600,000 removes events stamped before
                // 400,000.
                long cutoff = eventStore3.f.b() - eventStore3.h.d;
                SQLiteDatabase database3 = eventStore3.a();
                database3.beginTransaction();
                try {
                    // One bound array feeds both the count query and the delete, so both use the
                    // same cutoff.
                    String[] strArr = {String.valueOf(cutoff)};
                    // Expiring events are counted per transport before deletion, so that each
                    // count can be recorded as dropped with MESSAGE_TOO_OLD.
                    Cursor rawQuery2 = database3.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        while (rawQuery2.moveToNext()) {
                            int i2 = rawQuery2.getInt(0);
                            String string = rawQuery2.getString(1);
                            eventStore3.e(i2, d0.c_2.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        // The cursor is closed before the delete runs, and it is released even if
                        // recording a count throws.
                        rawQuery2.close();
                    }
                    // Returns the number of deleted rows. With no events older than the cutoff,
                    // nothing is recorded and 0 is returned.
                    int deleted = database3.delete("events", "timestamp_ms < ?", strArr);
                    database3.setTransactionSuccessful();
                    return Integer.valueOf(deleted);
                } finally {
                    database3.endTransaction();
                }
            case 7:
                h_2 eventStore2 = (h_2) ((g0.k_2) this.target).i;
                SQLiteDatabase database2 = eventStore2.a();
                database2.beginTransaction();
                try {
                    // Clearing the drop counters and stamping the upload time share one
                    // transaction, so a failure leaves both unchanged.
                    database2.compileStatement("DELETE FROM log_event_dropped").execute();
                    database2.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore2.f.b()).execute();
                    database2.setTransactionSuccessful();
                    return null;
                } finally {
                    database2.endTransaction();
                }
            default:
                g0.l_2 eventSender = (g0.l_2) this.target;
                // Each record returned by the store query is passed to the sender's c with 1 and
                // false.
                for (events.EventRecord eventRecord : (Iterable<events.EventRecord>) ((h_2) eventSender.b).c(new G1.a_2(28))) {
                    eventSender.c.a(eventRecord, 1, false);
                }
                return null;
        }
    }

    /**
     * Ignores its argument and returns target unchanged, whatever kind is.
     */
    @Override
    public Object d(k_2 installationsClient) {
        return this.target;
    }

    /**
     * Reply handler: reads handled from a JSON reply and passes it to the y_2 held in the target
     * of the nested CompositeHandler stored in target.
     */
    @Override
    public void e(Object reply) {
        // A null reply, or a reply whose handled value cannot be read as a boolean, reports false;
        // the JSON error is only logged.
        boolean handled = false;
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((y_2) ((CompositeHandler) this.target).target).c(handled);
    }

    /**
     * Creates an instance of a type. Kind 16 calls a stored no-argument constructor; any other
     * kind asks w_2.a for an instance of the Class held in target. Every failure is rethrown as a
     * RuntimeException.
     */
    @Override
    public Object f() {
        switch (this.kind) {
            case 16:
                Constructor constructor = (Constructor) this.target;
                try {
                    // newInstance(null) passes a null argument array, which a no-argument
                    // constructor accepts.
                    return constructor.newInstance(null);
                } catch (InstantiationException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + B1.c_2.b(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    // The cause is unwrapped so that the constructor's own exception is attached,
                    // not the reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + B1.c_2.b(constructor) + "' with no args", e3.getCause());
                } catch (IllegalAccessException e4) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4);
                }
            default:
                Class cls = (Class) this.target;
                try {
                    return w_2.a.a(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    /**
     * POSTs one gzip-compressed JSON log request and returns a c_2 holding the status code, a
     * redirect URL and a long read from the body. Connection failures map to 500 and encoding or
     * write failures map to 400 instead of throwing. Failures while reading the response still
     * propagate as IOException.
     */
    public Y.c_2 sendLogRequest(Object obj) throws IOException {
        Y.b_2 backendRequest = (Y.b_2) obj;
        Y.d_2 transportFactory = (Y.d_2) this.target;
        URL url = backendRequest.a;
        String tag = android.support.v4.media.session.a_2.i0("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.a.openConnection();
        // The connect timeout is a fixed 30 seconds; the read timeout comes from the target's g
        // field.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(transportFactory.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed, so 301, 302 and 307 can be handed back to the caller with
        // their Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = backendRequest.c;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // try-with-resources closes the gzip stream, which writes its trailer, before the response
        // is read; without that the server would get a truncated body.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            C.e_2 encoderHolder = transportFactory.a;
            Z.i_2 logRequest = backendRequest.b;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            h1.d_2 encoderConfig = (h1.d_2) encoderHolder.f;
            h1.e_2 jsonRecordWriter = new h1.e_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            jsonRecordWriter.f(logRequest);
            jsonRecordWriter.h();
            // The flush pushes buffered text into the gzip stream before the resources close.
            jsonRecordWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            android.support.v4.media.session.a_2.Z("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new Y.c_2(500, null, 0L);
        } catch (f1.b_2 | IOException e2) {
            android.support.v4.media.session.a_2.Z("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new Y.c_2(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        String tag2 = android.support.v4.media.session.a_2.i0("CctTransportBackend");
        if (Log.isLoggable(tag2, Log.INFO)) {
            Log.i(tag2, String.format("Status Code: %d", responseCode));
        }
        android.support.v4.media.session.a_2.l("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        android.support.v4.media.session.a_2.l("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // For example, a 307 returns 307 with the URL parsed from Location, and the long set to 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new Y.c_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other code that is not 200, such as 404 or 503, returns with no redirect and 0.
        if (responseCode != 200) {
            return new Y.c_2(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // The body is parsed by m_2.a, and the a field of that result becomes the long in the
            // response.
            long j = m_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream))).a;
            return new Y.c_2(responseCode, null, j);
        }
    }

    /**
     * Routes platform method calls by name. Each branch answers result once, with success or with
     * an error code plus the exception's simple class name. A name that matches no branch gets
     * result.c().
     */
    @Override
    public final void onMethodCall(f2.m_2 methodCall, f2.o_2 result) {
        B2.i_2.e(methodCall, "call");
        if (B2.i_2.a(methodCall.a, "pickFile")) {
            MainActivity mainActivity = (MainActivity) this.target;
            // Only one pick may be pending; while pickResult is set, a new request fails with
            // FILE_PICK_BUSY.
            if (mainActivity.pickResult != null) {
                ((F1.e_2) result).a("FILE_PICK_BUSY", null, null);
                return;
            }
            F1.e_2 methodResult = (F1.e_2) result;
            // Stored before the picker launches and cleared again if the launch throws, so a
            // failed launch does not leave the busy state set.
            mainActivity.pickResult = methodResult;
            try {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                // Grants read access to the picked document.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mainActivity.startActivityForResult(intent, 9104);
                return;
            } catch (Exception e) {
                mainActivity.pickResult = null;
                methodResult.a("FILE_ACTION_FAILED", e.getClass().getSimpleName(), null);
                return;
            }
        }
        // Opens this app's details screen in system settings, using a package: URI built from its
        // own package name.
        if (B2.i_2.a(methodCall.a, "openAppSettings")) {
            try {
                ((MainActivity) this.target).startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", ((MainActivity) this.target).getPackageName(), null)));
                ((F1.e_2) result).b(null);
                return;
            } catch (Exception e2) {
                ((F1.e_2) result).a("SETTINGS_UNAVAILABLE", e2.getClass().getSimpleName(), null);
                return;
            }
        }
        if (B2.i_2.a(methodCall.a, "renderPdf")) {
            MainActivity mainActivity = (MainActivity) this.target;
            File file;
            try {
                // The path is resolved on the calling thread so a bad path fails at once;
                // rendering then runs on a new thread that receives the pending result.
                file = mainActivity.resolveFile((String) methodCall.a("path"));
            } catch (Exception e3) {
                ((F1.e_2) result).a("FILE_ACTION_FAILED", e3.getClass().getSimpleName(), null);
                return;
            }
            new Thread(new BackgroundTask(mainActivity, file, (F1.e_2) result, 1)).start();
            return;
        }
        if (B2.i_2.a(methodCall.a, "saveFile")) {
            if (((MainActivity) this.target).saveResult != null) {
                ((F1.e_2) result).a("FILE_SAVE_BUSY", null, null);
                return;
            }
            F1.e_2 methodResult2 = (F1.e_2) result;
            try {
                // The file is resolved before saveResult is set, so a bad path fails without
                // marking a save as pending.
                File file2 = ((MainActivity) this.target).resolveFile((String) methodCall.a("path"));
                ((MainActivity) this.target).saveResult = new q2.c_2(result, file2);
                Intent intent2 = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent2.addCategory("android.intent.category.OPENABLE");
                String str3 = (String) methodCall.a("mime");
                // A missing mime defaults to application/octet-stream; the suggested title is the
                // resolved file's name.
                if (str3 == null) {
                    str3 = "application/octet-stream";
                }
                intent2.setType(str3);
                intent2.putExtra("android.intent.extra.TITLE", file2.getName());
                ((MainActivity) this.target).startActivityForResult(intent2, 9105);
                return;
            } catch (Exception e4) {
                ((MainActivity) this.target).saveResult = null;
                methodResult2.a("FILE_ACTION_FAILED", e4.getClass().getSimpleName(), null);
                return;
            }
        }
        if (B2.i_2.a(methodCall.a, "dictate")) {
            if (((MainActivity) this.target).dictationResult != null) {
                ((F1.e_2) result).a("DICTATION_BUSY", null, null);
                return;
            }
            try {
                ((MainActivity) this.target).dictationResult = (F1.e_2) result;
                Intent intent3 = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent3.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                String str4 = (String) methodCall.a("locale");
                // A missing locale defaults to ar-IQ; a missing prompt is passed on as null.
                if (str4 == null) {
                    str4 = "ar-IQ";
                }
                intent3.putExtra("android.speech.extra.LANGUAGE", str4);
                intent3.putExtra("android.speech.extra.PROMPT", (String) methodCall.a("prompt"));
                ((MainActivity) this.target).startActivityForResult(intent3, 9106);
                return;
            } catch (Exception e5) {
                ((MainActivity) this.target).dictationResult = null;
                ((F1.e_2) result).a("DICTATION_UNAVAILABLE", e5.getClass().getSimpleName(), null);
                return;
            }
        }
        if (B2.i_2.a(methodCall.a, "openUrl")) {
            try {
                Object argument = methodCall.a("url");
                if (argument == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                Uri parse = Uri.parse((String) argument);
                // Only http and https URIs are opened; a file: or mailto: URI, for example, fails
                // with URL_UNAVAILABLE.
                if (!B2.i_2.a(parse.getScheme(), "https") && !B2.i_2.a(parse.getScheme(), "http")) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                ((MainActivity) this.target).startActivity(new Intent("android.intent.action.VIEW", parse));
                ((F1.e_2) result).b(null);
                return;
            } catch (Exception e6) {
                ((F1.e_2) result).a("URL_UNAVAILABLE", e6.getClass().getSimpleName(), null);
                return;
            }
        }
        if (B2.i_2.a(methodCall.a, "shareText")) {
            try {
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("text/plain");
                Object argument2 = methodCall.a("text");
                // Missing text is rejected before any activity starts.
                if (argument2 == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                intent4.putExtra("android.intent.extra.TEXT", (String) argument2);
                ((MainActivity) this.target).startActivity(Intent.createChooser(intent4, null));
                ((F1.e_2) result).b(null);
                return;
            } catch (Exception e7) {
                ((F1.e_2) result).a("FILE_ACTION_FAILED", e7.getClass().getSimpleName(), null);
                return;
            }
        }
        // Reached only when no earlier name matched; any name other than shareFile is answered
        // with result.c().
        if (!B2.i_2.a(methodCall.a, "shareFile")) {
            ((F1.e_2) result).c();
            return;
        }
        try {
            File file3 = ((MainActivity) this.target).resolveFile((String) methodCall.a("path"));
            // The file is copied into an exports folder under the cache directory, under its own
            // name, so that it can be served through a content URI.
            File file4 = new File(((MainActivity) this.target).getCacheDir(), "exports");
            file4.mkdirs();
            File file5 = new File(file4, file3.getName());
            j_2.j0(file3, file5);
            MainActivity mainActivity4 = (MainActivity) this.target;
            // The authority is the package name plus .exports. getUriForFile throws when no
            // matching provider covers the file, and the call then fails with FILE_ACTION_FAILED.
            Uri uri = FileProvider.getUriForFile(mainActivity4, mainActivity4.getPackageName() + ".exports", file5);
            Intent intent5 = new Intent("android.intent.action.SEND");
            String str6 = (String) methodCall.a("mime");
            if (str6 == null) {
                str6 = "application/octet-stream";
            }
            intent5.setType(str6);
            intent5.putExtra("android.intent.extra.STREAM", uri);
            // The read grant and the ClipData let the receiving app open the content URI,
            // including when the intent passes through the chooser.
            intent5.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent5.setClipData(ClipData.newRawUri("file", uri));
            // Only the exact value Boolean.TRUE tries the two listed packages; any other value, or
            // none at all, goes straight to the chooser.
            if (B2.i_2.a(methodCall.a("whatsApp"), Boolean.TRUE)) {
                List asList = r2.e_2.J0(new String[]{"com.whatsapp", "com.whatsapp.w4b"});
                if (!asList.isEmpty()) {
                    // Try each WhatsApp package in turn before falling back to the chooser.
                    for (String str7 : (List<String>) asList) {
                        // Only ActivityNotFoundException moves on to the next package. Any other
                        // launch error ends the whole call as FILE_ACTION_FAILED, and when no
                        // package starts the chooser is used.
                        try {
                            ((MainActivity) this.target).startActivity(new Intent(intent5).setPackage(str7));
                            ((F1.e_2) result).b(null);
                            return;
                        } catch (ActivityNotFoundException unused) {
                        }
                    }
                }
            }
            ((MainActivity) this.target).startActivity(Intent.createChooser(intent5, null));
            ((F1.e_2) result).b(null);
        } catch (Exception e8) {
            ((F1.e_2) result).a("FILE_ACTION_FAILED", e8.getClass().getSimpleName(), null);
        }
    }
}
