/*
 * Runs event scheduling, upkeep, rescheduling and log upload against a real SQLite store and a
 * local HTTP server. Each test's store is built with a time source that always returns 1,000,000,
 * so event ages and the recorded upload time are repeatable. Events go in through
 * BackgroundTask.run on the test thread, and tables are read back with raw queries.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;

import backends.EventBackend;

import com.sun.net.httpserver.HttpServer;

import decorators.DecoratingBackend;

import events.EventData;
import events.EventRecord;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.EventScheduler;

/** The event transport library's callbacks on a real SQLite store, and its upload to a local server. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final h0.h_2 store = new h0.h_2(RuntimeEnvironment.getApplication(), () -> 1_000_000L, new h0.h_2.Config(600_000L));

    /**
     * Registers only "cct", with a DecoratingBackend, so events for any other name should not be
     * stored.
     */
    private void schedule(String backendName, long timestampMs) {
        EventScheduler scheduler = new EventScheduler(Map.<String, EventBackend>of("cct", new DecoratingBackend()), store);
        new BackgroundTask(scheduler, new EventRecord(backendName), null, new EventData(timestampMs, "{}", Map.of())).run();
    }

    private long count(String query) {
        // Reads a one-number query result, such as a COUNT, from the store's database.
        return DatabaseUtils.longForQuery(store.a(), query, null);
    }

    @Test
    public void scheduleKeepsTheDecoratedEventForARegisteredBackendOnly() throws Exception {
        schedule("cct", 900_000L);
        schedule("unknown", 900_000L);
        // Only the "cct" event is expected, with the model that the decorator added in its
        // metadata.
        try (Cursor event = store.a().rawQuery("SELECT transport_name, metadata FROM events", null)) {
            assertEquals(1, event.getCount());
            event.moveToFirst();
            assertEquals("cct", event.getString(0));
            assertEquals(Build.MODEL, new JSONObject(event.getString(1)).getString("model"));
        }
    }

    @Test
    public void upkeepDropsOldEventsAndSumsTheDrops() {
        // Against the time of 1,000,000, upkeep is expected to drop the events at 100,000 and
        // 399,999 and keep the one at 400,000.
        schedule("cct", 100_000L);
        schedule("cct", 399_999L);
        schedule("cct", 400_000L);
        assertEquals(2, new CompositeHandler(6, store).c());
        assertEquals(1, count("SELECT COUNT(*) FROM events"));
        // The summary's 5 is the 2 dropped above plus the 3 given here.
        store.e(3, d0.c_2.MESSAGE_TOO_OLD, "cct");

        d0.a_2 summary = (d0.a_2) new CompositeHandler(5, store).c();
        assertEquals(List.of(Map.entry("cct", Map.of(d0.c_2.MESSAGE_TOO_OLD, 5L))), summary.g);

        // Then the drop counts should be cleared and the metrics upload time set to 1,000,000.
        new CompositeHandler(7, new g0.k_2(store)).c();
        assertEquals(0, count("SELECT COUNT(*) FROM log_event_dropped"));
        assertEquals(1_000_000L, count("SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    @Test
    public void reschedulingAsksOnceForEachBackendWithEvents() {
        EventScheduler scheduler = new EventScheduler(Map.of("cct", new DecoratingBackend(), "fll", new DecoratingBackend()), store);
        // Two events for "cct" and one for "fll" should ask once per backend, with 1 and false.
        for (String name : new String[]{"cct", "cct", "fll"}) {
            new BackgroundTask(scheduler, new EventRecord(name), null, new EventData(900_000L, "{}", Map.of())).run();
        }
        List<String> asked = new ArrayList<>();
        new CompositeHandler(0, new g0.l_2(store, (context, attempt, force) -> asked.add(context.backendName + attempt + force))).c();
        // Sorting makes the check independent of the order in which backends are visited.
        asked.sort(null);
        assertEquals(List.of("cct1false", "fll1false"), asked);
    }

    @Test
    public void sendLogRequestPostsGzipJsonAndReadsTheAnswer() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the API key header and the gunzipped body; an absent header shows as "null".
            received.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key") + " " + new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/moved")) {
                exchange.getResponseHeaders().set("Location", "http://127.0.0.1/elsewhere");
                exchange.sendResponseHeaders(302, -1);
            } else if (path.equals("/missing")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (OutputStream gzip = new GZIPOutputStream(body)) {
                    // The wait is sent as the string "42" and expected back as the number 42.
                    gzip.write("{\"nextRequestWaitMillis\":\"42\"}".getBytes(StandardCharsets.UTF_8));
                }
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                exchange.sendResponseHeaders(200, body.size());
                exchange.getResponseBody().write(body.toByteArray());
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        CompositeHandler sender = new CompositeHandler(0, new Y.d_2(new C.e_2(new h1.d_2(Map.of(), Map.of(), com.google.gson.FieldNamingPolicy.IDENTITY, true)), 5000));
        // One entry, expected at the server as {"logRequest":[{"logSource":1}]}.
        Z.i_2 batch = new Z.i_2(List.of(Map.of("logSource", 1)));
        try {
            Y.c_2 ok = sender.sendLogRequest(new Y.b_2(new URL(base + "/log"), batch, "key"));
            assertEquals(200, ok.a);
            assertEquals(42L, ok.c);
            assertEquals("key {\"logRequest\":[{\"logSource\":1}]}", received.get(0));
            // A 302 should come back with its Location as a URL.
            Y.c_2 moved = sender.sendLogRequest(new Y.b_2(new URL(base + "/moved"), batch, null));
            assertEquals(new URL("http://127.0.0.1/elsewhere"), moved.b);
            assertEquals("null", received.get(1).split(" ")[0]);
            assertEquals(404, sender.sendLogRequest(new Y.b_2(new URL(base + "/missing"), batch, null)).a);
        } finally {
            server.stop(0);
        }
        int closedPort;
        // Binds a free port and closes it at once, so that nothing listens there.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        // A refused connection is expected as status 500 with no location.
        Y.c_2 refused = sender.sendLogRequest(new Y.b_2(new URL("http://127.0.0.1:" + closedPort + "/log"), batch, null));
        assertEquals(500, refused.a);
        assertNull(refused.b);
    }
}
