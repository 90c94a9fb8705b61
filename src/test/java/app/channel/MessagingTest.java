/*
 * Drives the messaging and app-core work through BackgroundTask and CompositeHandler kinds, using
 * real Android objects from Robolectric. Results land in a ResultSink whose task is read after run
 * returns, or in the callbacks that the handlers are built with. Small helpers build finished
 * tasks, bare broadcast pending results and string bundles.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.lifecycle.v_2;

import appcore.AppInstance;
import appcore.AppOptions;

import completion.ResultSink;

import coreapi.AppMessage;
import coreapi.FirebaseInfoMapper;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import messaging.MessageStore;
import messaging.MessagingPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import push.IntentProcessor;
import push.PushMessage;

/** The messaging and app-core libraries' callbacks, run as those libraries run them. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Sets the failure, if any, before calling d with the result, the call that
     * ResultSink.setResult makes.
     */
    private static H0.s task(Object result, Exception failure) {
        H0.s task = new H0.s();
        task.f = failure;
        task.d(result);
        return task;
    }

    /**
     * A pending broadcast result with empty arguments, enough for the shadow to record when it is
     * finished.
     */
    private static BroadcastReceiver.PendingResult pendingResult() {
        return new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Bundle bundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    @Test
    public void pushMessageGoesInProcessInTheForegroundElseToTheService() {
        // A gcm.notification. key gives the message a notification, and the test expects the app
        // to count as foreground here, so the message is stored in process and the pending result
        // finished.
        PushMessage shown = new PushMessage(bundle("gcm.notification.title", "Hi"));
        BroadcastReceiver.PendingResult pending = pendingResult();
        new BackgroundTask(shown, context, pending, 5).run();
        assertTrue(MessageStore.getInstance().messages.contains(shown));
        assertSame(shown, v_2.l.value);
        assertTrue(shadowOf(pending).getFuture().isDone());

        // With no running processes AppState.isForeground returns false, so the next message is
        // expected to go to a started service instead.
        shadowOf((ActivityManager) context.getSystemService(ActivityManager.class)).setProcesses(List.of());
        // No gcm key means getNotification is null and the message is not stored;
        // "google.priority" "high" should set highPriority on the service intent.
        PushMessage data = new PushMessage(bundle("google.priority", "high", "key", "value"));
        new BackgroundTask(data, context, pendingResult(), 5).run();
        assertFalse(MessageStore.getInstance().messages.contains(data));
        Intent started = shadowOf(context).getNextStartedService();
        assertTrue(started.getByteArrayExtra("notification").length > 0);
        assertTrue(started.getBooleanExtra("highPriority", false));
    }

    @Test
    public void autoInitSwitchAnswersTheValueReadBack() {
        ResultSink sink = new ResultSink();
        // {"enabled": false} is expected back as isAutoInitEnabled false.
        new BackgroundTask(new MessagingPlugin(), Map.of("enabled", false), sink, 4).run();
        assertEquals(Map.of("isAutoInitEnabled", false), sink.task.e);
        // An absent key and a non-boolean value should each end in a failure, which
        // ResultSink.setException puts in task.f.
        for (Map<String, Object> wrong : List.<Map<String, Object>>of(Map.of(), Map.of("enabled", "yes"))) {
            ResultSink failed = new ResultSink();
            new BackgroundTask(new MessagingPlugin(), wrong, failed, 4).run();
            assertTrue(failed.task.f != null);
        }
    }

    @Test
    public void describeAppAnswersItsDetails() {
        // Plugin constants are registered by channel name and are expected under that name in
        // pluginConstants.
        FlutterFirebasePluginRegistry.plugins.put("plugins.flutter.io/firebase_messaging", app -> Map.of("AUTO_INIT_ENABLED", true));
        AppInstance app = new AppInstance("[DEFAULT]", new AppOptions("key", "1:2:android:3", "2", "civily"), true);
        ResultSink sink = new ResultSink();
        new BackgroundTask(app, sink, new FirebaseInfoMapper(), 3).run();
        AppMessage message = (AppMessage) sink.task.e;
        assertEquals("[DEFAULT]", message.name);
        assertEquals("civily", message.options.get("projectId"));
        assertTrue(message.isAutomaticDataCollectionEnabled);
        assertEquals(Map.of("AUTO_INIT_ENABLED", true), message.pluginConstants.get("plugins.flutter.io/firebase_messaging"));

        // After delete, getDataCollectionEnabled throws IllegalStateException through
        // ensureNotDeleted, which is expected as the sink's failure.
        app.delete();
        ResultSink deleted = new ResultSink();
        new BackgroundTask(app, deleted, new FirebaseInfoMapper(), 3).run();
        assertTrue(deleted.task.f instanceof IllegalStateException);
    }

    @Test
    public void processIntentStoresTheMessageAndAlwaysCompletes() {
        // gcm.n.title is a notification key, so the message is stored.
        Intent intent = new Intent().putExtras(bundle("gcm.n.title", "Hello"));
        ResultSink sink = new ResultSink();
        new BackgroundTask(new IntentProcessor(), intent, sink, 6).run();
        assertTrue(sink.task.c);
        assertEquals("Hello", MessageStore.getInstance().messages.get(MessageStore.getInstance().messages.size() - 1).bundle.getString("gcm.n.title"));

        ResultSink noExtras = new ResultSink();
        // With no extras the message's bundle is null, so the keySet call in getNotification
        // throws NullPointerException; the sink is still expected to be completed.
        assertThrows(NullPointerException.class, () -> new BackgroundTask(new IntentProcessor(), new Intent(), noExtras, 7).run());
        assertTrue(noExtras.task.c);
    }

    @Test
    public void tokenAnswerReadsTheBundle() throws Exception {
        CompositeHandler answer = new CompositeHandler(0, new P0.n_2());
        // registration_id should win over an error, and unregistered should be returned as is.
        assertEquals("token", answer.a(task(bundle("registration_id", "token", "error", "X"), null)));
        assertEquals("gone", answer.a(task(bundle("unregistered", "gone"), null)));
        Map<Bundle, String> errors = new HashMap<>();
        // RST should map to INSTANCE_ID_RESET, other codes should pass through, and an empty or
        // null bundle should give SERVICE_NOT_AVAILABLE.
        errors.put(bundle("error", "RST"), "INSTANCE_ID_RESET");
        errors.put(bundle("error", "TOO_MANY"), "TOO_MANY");
        errors.put(bundle(), "SERVICE_NOT_AVAILABLE");
        errors.put(null, "SERVICE_NOT_AVAILABLE");
        errors.forEach((bundle, code) -> assertEquals(code, assertThrows(IOException.class, () -> answer.a(task(bundle, null))).getMessage()));
        IOException offline = new IOException("offline");
        // An IOException failure should be rethrown as the same object, and any other failure
        // wrapped in H0.g_2.
        assertSame(offline, assertThrows(IOException.class, () -> answer.a(task(null, offline))));
        assertThrows(H0.g_2.class, () -> answer.a(task(null, new IllegalStateException())));
        // A fresh task should throw IllegalStateException, and a cancelled one
        // CancellationException.
        assertThrows(IllegalStateException.class, () -> answer.a(new H0.s()));
        H0.s cancelled = task(null, null);
        cancelled.d = true;
        assertThrows(CancellationException.class, () -> answer.a(cancelled));
    }

    @Test
    public void tokenRetriesOnceOnlyWhenTheIdIsAlreadyUsed() throws Exception {
        File cache = new File(context.getFilesDir(), "PersistedInstallation.json");
        cache.createNewFile();
        int[] requests = {0};
        // Each token request counts up, so "new token 1" shows exactly one request.
        CompositeHandler retry = new CompositeHandler(11, new I0.k_2(new n1.c_2(cache), () -> "new token " + ++requests[0]));
        H0.s otherFailure = task(null, new IOException("SERVICE_NOT_AVAILABLE"));
        // A failure other than FID_ALREADY_USED should come back unchanged, with the cache file
        // left in place.
        assertSame(otherFailure, retry.a(otherFailure));
        assertTrue(cache.exists());
        // FID_ALREADY_USED should delete the cached installation file and request a new token
        // once.
        H0.s retried = (H0.s) retry.a(task(null, new IOException("FID_ALREADY_USED: taken")));
        assertFalse(cache.exists());
        assertEquals("new token 1", retried.e);
    }

    @Test
    public void taskCompletionReachesEachWaiter() {
        Object[] resumed = new Object[1];
        new CompositeHandler(9, (A2.l_2) result -> resumed[0] = result).b(task("done", null));
        // Kind 9 should resume the waiter with the task's result, and with an "Unknown error"
        // failure when the task was cancelled.
        assertEquals("done", ((q2.e_2) resumed[0]).a);
        H0.s cancelled = task(null, null);
        cancelled.d = true;
        new CompositeHandler(9, (A2.l_2) result -> resumed[0] = result).b(cancelled);
        assertEquals("Unknown error", ((a.a_2.Failure) ((q2.e_2) resumed[0]).a).exception.getMessage());

        Intent wakeful = new Intent(context, MessagingTest.class);
        // The test expects this call to leave a wake lock held, and kind 13 with the same intent
        // to release it.
        s1.J_2.a(context, wakeful);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        new CompositeHandler(13, wakeful).b(null);
        assertFalse(lock.isHeld());

        s1.L pending = new s1.L();
        // Kind 14 is expected to set pending.b.c.
        new CompositeHandler(14, pending).b(null);
        assertTrue(pending.b.c);

        ScheduledFuture<?> future = Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 1, TimeUnit.HOURS);
        // Kind 0 with a scheduled future should cancel it.
        new CompositeHandler(0, future).b(null);
        assertTrue(future.isCancelled());
    }
}
