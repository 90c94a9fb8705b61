/*
 * Drives MainActivity's platform-channel handler the way the Dart side would. Each test builds the
 * activity under Robolectric and finds the channel the activity registered in the stub
 * MethodChannel's static map. It invokes a method with a map of arguments and reads the outcome
 * from an Answer. Methods that start another activity are finished by feeding a result back
 * through the ShadowActivity. Methods that finish on a worker thread are waited for with
 * Answer.await, which also runs the main looper.
 */
package com.civily.civily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;

import androidx.core.content.FileProvider;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Dart side's calls, sent through the engine stand-in to the handler that MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class AppChannelTest {
    private MainActivity activity;
    /**
     * Records the intents the activity starts and lets a test hand an activity result back to it.
     */
    private ShadowActivity shadow;

    /** The Dart side's view of one call's answer. */
    static final class Answer implements F1.e_2 {
        /**
         * Volatile so that a write from another thread is seen by the polling loop in await.
         */
        volatile boolean done;
        String code;
        Object value;

        /**
         * Keeps only the code and drops the message and details, so tests assert on the error code
         * alone.
         */
        public void a(String code, String message, Object details) {
            this.code = code;
            done = true;
        }

        public void b(Object result) {
            value = result;
            done = true;
        }

        /**
         * Stores a fixed code so an unknown method can be checked the same way as an error.
         */
        public void c() {
            code = "notImplemented";
            done = true;
        }

        /** Waits for a worker thread's answer, which comes on the UI thread. */
        Answer await() throws InterruptedException {
            // 500 rounds of 20 ms allow about ten seconds before assertTrue fails. Each round
            // idles the main looper so that tasks posted there, such as the answer, run on the
            // test thread.
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(done);
            return this;
        }
    }

    @Before
    public void launch() throws Exception {
        // FileProvider keeps its roots across tests, and each test has its own data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map) roots.get(null)).clear();
        // setup() runs the activity's lifecycle, which registers the channel handler that call
        // looks up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private Answer call(String method, Map<String, Object> arguments) {
        Answer answer = new Answer();
        // The answer may not be complete on return. Synchronous outcomes can be read at once, and
        // worker-thread ones need await.
        MethodChannel.channels.get(MainActivity.CHANNEL).invoke(method, arguments, answer);
        return answer;
    }

    private File file(String name, String text) throws Exception {
        // Tests pass just the name as "path" in some calls and the full path in others.
        File file = new File(activity.getFilesDir(), name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void startsWithItsHandlerRegistered() {
        // "vibrate" has no handler branch, so it reaches c() and yields "notImplemented".
        assertEquals("notImplemented", call("vibrate", null).code);
        call("openAppSettings", null);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.civily.civily", settings.getDataString());
    }

    @Test
    public void pickFileCopiesTheDocumentUnderACleanName() throws Exception {
        File exports = new File(activity.getCacheDir(), "exports");
        exports.mkdirs();
        // The name is expected to become a_b_c_.txt: the leading dots and the trailing space go,
        // and each of :, | and ? becomes an underscore.
        File picked = new File(exports, "..a:b|c?.txt ");
        Files.writeString(picked.toPath(), "picked bytes");
        // The file sits under cache/exports so the exports authority can give it a content URI.
        Uri uri = FileProvider.getUriForFile(activity, "com.civily.civily.exports", picked);

        Answer answer = call("pickFile", null);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        // A second pick while the first waits for its result is refused at once.
        assertEquals("FILE_PICK_BUSY", call("pickFile", null).code);
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));

        File copy = new File((String) answer.await().value);
        assertEquals("a_b_c_.txt", copy.getName());
        // The copy lies one folder below filesDir/pending_uploads, not directly in it.
        assertEquals(new File(activity.getFilesDir(), "pending_uploads"), copy.getParentFile().getParentFile());
        assertEquals("picked bytes", Files.readString(copy.toPath()));

        Answer cancelled = call("pickFile", null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick is answered at once, without await, with a null value.
        assertTrue(cancelled.done);
        assertNull(cancelled.value);
    }

    @Test
    public void renderPdfDrawsEachPage1240Wide() throws Exception {
        File pdf = new File(activity.getFilesDir(), "report.v2.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.LETTER));
            document.addPage(new PDPage(new PDRectangle(300, 150)));
            document.save(pdf);
        }
        // A Letter page is 612 by 792 points and the second page is 300 by 150. Both are scaled to
        // 1240 pixels wide.
        List<String> pages = (List<String>) call("renderPdf", Map.of("path", pdf.getPath())).await().value;
        assertEquals(2, pages.size());
        int[] heights = new int[2];
        for (int i = 0; i < 2; i++) {
            File page = new File(pages.get(i));
            // Only the last extension is dropped from the folder name, so "report.v2.pdf" renders
            // under pdfpages/report.v2.
            assertEquals(new File(activity.getCacheDir(), "pdfpages/report.v2/" + i + ".png"), page);
            assertEquals(1240, ImageIO.read(page).getWidth());
            heights[i] = ImageIO.read(page).getHeight();
        }
        // 792 × 1240 / 612 = 1604.7 is expected as 1604, so the height is truncated, not rounded.
        // 150 × 1240 / 300 gives exactly 620.
        assertArrayEquals(new int[]{1604, 620}, heights);

        File notPdf = file("notes.pdf", "plain text");
        // A file that is not a PDF fails on the worker, so await is needed before reading the
        // code.
        assertEquals("PDF_UNREADABLE", call("renderPdf", Map.of("path", notPdf.getPath())).await().code);
        // A missing file is refused before any work starts, so the code is already set without
        // await.
        assertEquals("FILE_ACTION_FAILED", call("renderPdf", Map.of("path", "missing.pdf")).code);
    }

    @Test
    public void saveFileWritesToTheChosenDocument() throws Exception {
        file("out.txt", "saved bytes");
        Answer answer = call("saveFile", Map.of("path", "out.txt", "mime", "text/plain"));
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // The suggested document title is the source file's name.
        assertEquals("out.txt", request.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("FILE_SAVE_BUSY", call("saveFile", Map.of("path", "out.txt")).code);
        File chosen = new File(activity.getCacheDir(), "chosen.txt");
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // Writing to the chosen URI finishes within receiveResult, so no await is needed.
        assertTrue(answer.done);
        assertEquals("saved bytes", Files.readString(chosen.toPath()));

        Answer failed = call("saveFile", Map.of("path", "out.txt"));
        Uri nowhere = Uri.fromFile(new File(activity.getCacheDir(), "no/such/folder.txt"));
        // The chosen URI points into a folder that does not exist, so the write fails.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(nowhere));
        assertEquals("FILE_ACTION_FAILED", failed.code);
    }

    @Test
    public void dictateAnswersWithTheRecognisedText() {
        Answer answer = call("dictate", Map.of("prompt", "Speak"));
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals("ar-IQ", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("DICTATION_BUSY", call("dictate", null).code);
        ArrayList<String> texts = new ArrayList<>(List.of("marhaba", "hello"));
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, texts));
        // Only the first recognised text is answered.
        assertEquals("marhaba", answer.value);
    }

    @Test
    public void openUrlAndShareText() {
        // A https link is answered at once and opens a VIEW intent on the same URL.
        assertTrue(call("openUrl", Map.of("url", "https://civily.com/help")).done);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://civily.com/help", view.getDataString());
        // An ftp link is refused, and the following line checks that no activity was started.
        assertEquals("URL_UNAVAILABLE", call("openUrl", Map.of("url", "ftp://civily.com")).code);
        assertNull(shadow.getNextStartedActivity());
        // shareText with no "text" argument is answered with the generic file-action error.
        assertEquals("FILE_ACTION_FAILED", call("shareText", Map.of()).code);
    }

    @Test
    public void shareFileSharesAnExportsUri() throws Exception {
        file("card.pdf", "card");
        call("shareFile", Map.of("path", "card.pdf", "whatsApp", true));
        Intent toWhatsApp = shadow.getNextStartedActivity();
        assertEquals("com.whatsapp", toWhatsApp.getPackage());
        Uri uri = toWhatsApp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI of its copy under cache/exports, which is
        // checked two lines below.
        assertEquals("content://com.civily.civily.exports/exports/card.pdf", uri.toString());
        // The intent carries read permission on the URI so the receiving app can open it.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, toWhatsApp.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("card", Files.readString(new File(activity.getCacheDir(), "exports/card.pdf").toPath()));

        // "yes" is a String, not a Boolean, so the share falls back to the system chooser instead
        // of targeting one package.
        call("shareFile", Map.of("path", "card.pdf", "whatsApp", "yes"));
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }
}
