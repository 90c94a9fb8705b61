/*
 * Runs one of several background jobs, chosen by an integer tag, using three untyped slots whose
 * meaning depends on that tag. Tag 0 copies a content URI into app storage under a cleaned file
 * name, with a 50 MB cap. Tag 1 renders every page of a PDF to a PNG. Tag 2 passes an event to a
 * registered backend, and tag 3 builds an app description message. Tag 4 sets messaging auto-init,
 * tag 5 routes a received push message, and any other tag processes an intent. Results go back
 * either to the UI thread through ResultCallback or ResultErrorReporter, or into a ResultSink.
 */
package app.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.v_2;

import appcore.AppInstance;
import appcore.AppOptions;

import appstate.AppState;

import backends.EventBackend;

import callbacks.ResultCallback;

import checks.KotlinChecks;

import collections.EmptyMaps;

import com.civily.civily.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import completion.ResultSink;

import coreapi.AppMessage;
import coreapi.FirebaseInfoMapper;

import decorators.DecoratingBackend;

import events.EventData;
import events.EventRecord;

import filewalk.FileNode;
import filewalk.FileTreeIterator;

import guards.Guard;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver;

import ioutil.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import listeners.ScheduleCallback;

import maps.SizedMap;

import messaging.MessageStore;
import messaging.MessagingPlugin;

import push.IntentProcessor;
import push.PushMessage;

import scheduling.EventScheduler;
import scheduling.ScheduleEventTask;

import store.GuardedStore;

import text.StringUtils;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 5 each have their own case, and every other value falls to
     * the default branch.
     */
    public final int taskType;
    /**
     * Together with second and third, this is cast inside run to the type its branch expects, so
     * the constructor does no type checking. A slot holding the wrong type fails with
     * ClassCastException only when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always builds a tag 2 task, with the slots in the order case 2 casts them. The
     * ScheduleCallback argument is not stored, so run can never reach it.
     */
    public BackgroundTask(EventScheduler scheduler, EventRecord record, ScheduleCallback unused, EventData data) {
        this.taskType = 2;
        this.first = scheduler;
        this.second = record;
        this.third = data;
    }

    /**
     * The argument order must match the casts of the branch chosen by taskType.
     */
    public BackgroundTask(Object first, Object second, Object third, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Serves as the page index in case 1 and as the high-priority flag in case 5. Every branch
        // returns, so no value carries from one branch to another.
        int i = 0;
        // Stays null until the destination path is built, so the catch in case 0 deletes only a
        // file this run has named.
        File file = null;
        switch (this.taskType) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.first;
                Uri uri = (Uri) this.second;
                F1.e_2 methodResult = (F1.e_2) this.third;
                try {
                    String defaultName = "document";
                    // Asks only for the display name column; a null cursor skips straight to the
                    // fallback name.
                    Cursor query = mainActivity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    String displayName = null;
                    if (query != null) {
                        try {
                            // Reads column 0 of the first row only; an empty cursor gives null,
                            // which becomes "document".
                            displayName = query.moveToFirst() ? query.getString(0) : null;
                        } catch (Throwable cursorError) {
                            IoUtils.closeFinally(query, cursorError);
                            throw cursorError;
                        }
                        IoUtils.closeFinally(query, null);
                    }
                    if (displayName == null) {
                        displayName = "document";
                    }
                    // Replace characters that are not allowed in file names
                    Pattern compile = Pattern.compile("[\\\\/\\x00-\\x1f<>:\"|?*]");
                    KotlinChecks.checkExpressionNotNull(compile, "compile(...)");
                    // For example, "a/b:c.pdf" becomes "a_b_c.pdf", so the name cannot leave the
                    // upload folder through a path separator.
                    String replace = compile.matcher(displayName).replaceAll("_");
                    KotlinChecks.checkExpressionNotNull(replace, "replaceAll(...)");
                    int length = replace.length();
                    // Keep at most the last 200 characters
                    String substring = replace.substring(length - (200 > length ? length : 200));
                    KotlinChecks.checkExpressionNotNull(substring, "substring(...)");
                    // Trim leading and trailing dots and spaces
                    char[] trimChars = {'.', ' '};
                    int end = substring.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // The front is scanned until a character outside trimChars sets startFound,
                    // then the back is scanned the same way. For " ..report. ", start stops at 3
                    // and end at 8, which gives "report".
                    while (start <= end) {
                        char charAt = substring.charAt(!startFound ? start : end);
                        int matchIndex = 0;
                        while (true) {
                            // -1 means the character is not a trim character.
                            if (matchIndex >= trimChars.length) {
                                matchIndex = -1;
                                break;
                            } else if (charAt == trimChars[matchIndex]) {
                                break;
                            } else {
                                matchIndex++;
                            }
                        }
                        boolean matches = matchIndex >= 0;
                        if (!startFound) {
                            if (!matches) {
                                startFound = true;
                                continue;
                            }
                            start++;
                            continue;
                        }
                        if (!matches) {
                            break;
                        }
                        end--;
                    }
                    // If every character is a dot or a space, start passes end and the result is
                    // empty, so the blank check below falls back to "document".
                    String subSequence = substring.subSequence(start, end + 1).toString();
                    String fileName = !StringUtils.isBlank(subSequence) ? subSequence : defaultName;
                    // A random UUID folder for each call keeps two uploads with the same file name
                    // from overwriting each other.
                    File uploadDir = new File(mainActivity.getFilesDir(), "pending_uploads/" + UUID.randomUUID());
                    uploadDir.mkdirs();
                    file = new File(uploadDir, fileName);
                    InputStream inputStream = mainActivity.getContentResolver().openInputStream(uri);
                    KotlinChecks.checkNotNull(inputStream);
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // Copies in 64 KB chunks and keeps a running byte count across reads.
                            byte[] buffer = new byte[65536];
                            long total = 0;
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                total += read;
                                // Files larger than 50 MB are rejected
                                if (total <= 52428800) {
                                    fileOutputStream.write(buffer, 0, read);
                                } else {
                                    throw new IllegalArgumentException("FILE_TOO_LARGE");
                                }
                            }
                        } catch (Throwable writeError) {
                            IoUtils.closeFinally(fileOutputStream, writeError);
                            throw writeError;
                        }
                        IoUtils.closeFinally(fileOutputStream, null);
                    } catch (Throwable copyError) {
                        IoUtils.closeFinally(inputStream, copyError);
                        throw copyError;
                    }
                    IoUtils.closeFinally(inputStream, null);
                    // On success the copied File goes to methodResult on the UI thread.
                    mainActivity.runOnUiThread(new ResultCallback(7, methodResult, file));
                    return;
                } catch (Exception e) {
                    if (file != null) {
                        file.delete();
                    }
                    // Errors reach the same methodResult, also on the UI thread. This includes
                    // FILE_TOO_LARGE and a failed query or open.
                    mainActivity.runOnUiThread(new ResultErrorReporter(methodResult, e, 0));
                    return;
                }
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.first;
                File pdfFile = (File) this.second;
                F1.e_2 methodResult = (F1.e_2) this.third;
                try {
                    File cacheDir = mainActivity.getCacheDir();
                    String name = pdfFile.getName();
                    KotlinChecks.checkExpressionNotNull(name, "getName(...)");
                    int lastIndex = StringUtils.lastIndex(name);
                    KotlinChecks.checkParameterNotNull(name, "<this>");
                    // The part before the last dot found becomes the folder name, so
                    // "report.v2.pdf" gives "report.v2"; a name with no dot is used whole.
                    int dotIndex = name.lastIndexOf(".", lastIndex);
                    if (dotIndex != -1) {
                        name = name.substring(0, dotIndex);
                        KotlinChecks.checkExpressionNotNull(name, "substring(...)");
                    }
                    // Folders are keyed by base name only, so two PDFs with the same base name
                    // share a folder, and a later render clears the earlier one's pages.
                    File pagesDir = new File(cacheDir, "pdfpages/".concat(name));
                    // Remove pages left from an earlier rendering
                    FileTreeIterator fileIterator = new FileTreeIterator(new FileNode(pagesDir));
                    boolean cleared = true;
                    // A child that cannot be deleted does not stop rendering; a stale page file of
                    // the same index is simply overwritten later.
                    while (fileIterator.hasNext()) {
                        File child = (File) fileIterator.next();
                        cleared = (child.delete() || !child.exists()) && cleared;
                    }
                    pagesDir.mkdirs();
                    ArrayList arrayList = new ArrayList();
                    // The descriptor opens read-only, and closing the renderer at the end also
                    // releases it.
                    PdfRenderer pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                    try {
                        int pageCount = pdfRenderer.getPageCount();
                        // PdfRenderer allows only one open page at a time, so each page is closed
                        // before the next one opens.
                        while (i < pageCount) {
                            PdfRenderer.Page openPage = pdfRenderer.openPage(i);
                            try {
                                // The width is fixed at 1240 px and the height keeps the page's
                                // aspect ratio with integer division. A 612×792 page gives
                                // 1240*792/612 = 1604 px.
                                Bitmap createBitmap = Bitmap.createBitmap(1240, (openPage.getHeight() * 1240) / openPage.getWidth(), Bitmap.Config.ARGB_8888);
                                KotlinChecks.checkExpressionNotNull(createBitmap, "createBitmap(...)");
                                // Unpainted page areas are white rather than transparent in the PNG.
                                createBitmap.eraseColor(Color.WHITE);
                                openPage.render(createBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                File pageFile = new File(pagesDir, i + ".png");
                                FileOutputStream fileOutputStream = new FileOutputStream(pageFile);
                                try {
                                    // PNG is lossless, so the quality argument of 100 has no
                                    // effect on the output.
                                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                } catch (Throwable writeError) {
                                    IoUtils.closeFinally(fileOutputStream, writeError);
                                    throw writeError;
                                }
                                IoUtils.closeFinally(fileOutputStream, null);
                                // Freeing the pixels before the next page stops memory use from
                                // growing with the page count.
                                createBitmap.recycle();
                                String path = pageFile.getPath();
                                KotlinChecks.checkExpressionNotNull(path, "getPath(...)");
                                // Paths are added in page order, matching the file names 0.png,
                                // 1.png and so on.
                                arrayList.add(path);
                            } catch (Throwable pageError) {
                                IoUtils.closeAutoFinally(openPage, pageError);
                                throw pageError;
                            }
                            IoUtils.closeAutoFinally(openPage, null);
                            i++;
                        }
                    } catch (Throwable rendererError) {
                        IoUtils.closeAutoFinally(pdfRenderer, rendererError);
                        throw rendererError;
                    }
                    IoUtils.closeAutoFinally(pdfRenderer, null);
                    // The ordered list of page paths goes to methodResult on the UI thread; any
                    // failure goes through ResultErrorReporter instead.
                    mainActivity.runOnUiThread(new ResultCallback(9, methodResult, arrayList));
                    return;
                } catch (Exception e) {
                    mainActivity.runOnUiThread(new ResultErrorReporter(methodResult, e, 1));
                    return;
                }
            }
            case 2: {
                EventRecord eventRecord = (EventRecord) this.second;
                String backendName = eventRecord.backendName;
                EventData eventData = (EventData) this.third;
                EventScheduler eventScheduler = (EventScheduler) this.first;
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    // A backend name with no registration only logs a warning, and the event is
                    // dropped.
                    EventBackend eventBackend = (EventBackend) eventScheduler.backendRegistry.get(backendName);
                    if (eventBackend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                    } else {
                        // Every registered backend is cast to DecoratingBackend. A different type
                        // throws ClassCastException, which the catch below logs.
                        EventData decorated = ((DecoratingBackend) eventBackend).decorate(eventData);
                        Guard guard = eventScheduler.guard;
                        ((GuardedStore) guard).runGuarded(new ScheduleEventTask(eventScheduler, eventRecord, decorated, 0));
                    }
                    return;
                } catch (Exception e) {
                    // Failures are logged and not rethrown, so whatever runs this task sees it
                    // complete normally.
                    logger.warning("Error scheduling event " + e.getMessage());
                    return;
                }
            }
            case 3: {
                AppInstance appInstance = (AppInstance) this.first;
                ResultSink resultSink = (ResultSink) this.second;
                FirebaseInfoMapper firebaseInfoMapper = (FirebaseInfoMapper) this.third;
                try {
                    Map map = (Map) android.support.v4.media.session.a_2.a(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(appInstance));
                    // Missing plugin constants are treated as an empty map, so the reply still
                    // carries a constants map.
                    if (map == null) {
                        map = EmptyMaps.EMPTY;
                    }
                    // Copies into a map keyed by String. A non-String key throws
                    // ClassCastException, which reaches setException.
                    HashMap hashMap = new HashMap(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        hashMap.put((String) entry.getKey(), entry.getValue());
                    }
                    // Each read of name and options comes right after an ensureNotDeleted call.
                    appInstance.ensureNotDeleted();
                    String appName = appInstance.name;
                    KotlinChecks.checkExpressionNotNull(appName, "getName(...)");
                    appInstance.ensureNotDeleted();
                    AppOptions appOptions = appInstance.options;
                    KotlinChecks.checkExpressionNotNull(appOptions, "getOptions(...)");
                    firebaseInfoMapper.getClass();
                    // Combines the name, the mapped options, the data-collection flag and the
                    // copied constants into one reply.
                    resultSink.setResult(new AppMessage(appName, FirebaseInfoMapper.mapOptions(appOptions), appInstance.getDataCollectionEnabled(), hashMap));
                    return;
                } catch (Exception e) {
                    resultSink.setException(e);
                    return;
                }
            }
            case 4: {
                Map map = (Map) this.second;
                ResultSink resultSink = (ResultSink) this.third;
                ((MessagingPlugin) this.first).getClass();
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    // A missing "enabled" key throws at requireNonNull, and a non-Boolean value
                    // throws at the cast; both end in setException.
                    Object obj = map.get("enabled");
                    Objects.requireNonNull(obj);
                    messaging.setAutoInitEnabled(((Boolean) obj).booleanValue());
                    AbstractMap resultMap = new SizedMap(0);
                    // The reply reports a value read back from the messaging instance after the
                    // set, under the key isAutoInitEnabled.
                    resultMap.put("isAutoInitEnabled", Boolean.valueOf(messaging.f.b()));
                    resultSink.setResult(resultMap);
                    return;
                } catch (Exception e) {
                    resultSink.setException(e);
                    return;
                }
            }
            case 5: {
                PushMessage remoteMessage = (PushMessage) this.first;
                Context context = (Context) this.second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                HashMap receivedMessages = FlutterFirebaseMessagingReceiver.a;
                try {
                    // Only messages that carry a notification are stored; data-only messages skip
                    // the store.
                    if (remoteMessage.getNotification() != null) {
                        MessageStore.getInstance().storeMessage(remoteMessage);
                    }
                    // In the foreground the message is handed over in-process; otherwise it is
                    // serialized and sent to the background service.
                    if (AppState.isForeground(context)) {
                        // The shared instance is created on first use and reused by later
                        // messages.
                        if (v_2.l == null) {
                            v_2.l = new v_2();
                        }
                        v_2.l.d(remoteMessage);
                    } else {
                        Intent intent = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);
                        Parcel obtain = Parcel.obtain();
                        // The whole message is flattened into bytes under the "notification"
                        // extra, so it can cross to the service.
                        remoteMessage.writeToParcel(obtain, 0);
                        intent.putExtra("notification", obtain.marshall());
                        BaseBundle baseBundle = remoteMessage.bundle;
                        // The original priority wins over the current one. An original "normal"
                        // with a current "high" gives false; only "high" sets i to 1 and passes
                        // true.
                        String priority = baseBundle.getString("google.original_priority");
                        if (priority == null) {
                            priority = baseBundle.getString("google.priority");
                        }
                        if ("high".equals(priority)) {
                            i = 1;
                        }
                        FlutterFirebaseMessagingBackgroundService.e(context, intent, i != 0);
                    }
                    return;
                } finally {
                    // Runs on every path, exceptions included, so the broadcast's pending result
                    // is always released.
                    pendingResult.finish();
                }
            }
            default: {
                Intent intent = (Intent) this.second;
                ResultSink resultSink = (ResultSink) this.third;
                IntentProcessor intentProcessor = (IntentProcessor) this.first;
                intentProcessor.getClass();
                try {
                    // An exception from process leaves run, but the finally still completes
                    // resultSink with null first.
                    intentProcessor.process(intent);
                    return;
                } finally {
                    resultSink.setResult(null);
                }
            }
        }
    }
}
