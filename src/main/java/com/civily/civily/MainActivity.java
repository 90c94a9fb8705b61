/*
 * Hooks a CompositeHandler onto the channel when created, and keeps each call that needs another
 * screen in a field until onActivityResult. There the request code picks the matching field, which
 * is cleared before replying so that a repeated result finds nothing. A picked uri goes to a
 * background thread, a save copies the local file into the chosen document, and dictation returns
 * its first text.
 */
package com.civily.civily;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import app.channel.BackgroundTask;
import app.channel.CompositeHandler;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * Registers the app's handler on its platform channel, and finishes the calls that wait for
 * another screen (pick, save, dictation). Each pending call is parked here until then.
 */
public class MainActivity extends Activity {
    public static final String CHANNEL = "com.civily.civily/app";
    public F1.e_2 pickResult;
    public q2.c_2 saveResult;
    public F1.e_2 dictationResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MethodChannel(CHANNEL).setMethodCallHandler(new CompositeHandler(0, this));
    }

    /** An absolute path, or one under the app's files folder, of a file that exists. */
    public File resolveFile(String path) throws FileNotFoundException {
        if (path == null) {
            throw new FileNotFoundException("No path given");
        }
        // A leading slash means absolute; "notes.txt" becomes notes.txt under getFilesDir().
        File file = path.startsWith("/") ? new File(path) : new File(getFilesDir(), path);
        // isFile rejects both absent paths and folders.
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or no data leaves uri null, which pick and save answer with null.
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (requestCode == 9104 && pickResult != null) {
            F1.e_2 result = pickResult;
            pickResult = null;
            if (uri == null) {
                result.b(null);
            } else {
                // The new thread keeps the work on the picked uri off the main thread that
                // delivers results.
                new Thread(new BackgroundTask(this, uri, result, 0)).start();
            }
        } else if (requestCode == 9105 && saveResult != null) {
            // The casts show that the parked save carries the answer and the local file to copy.
            F1.e_2 result = (F1.e_2) saveResult.a;
            File file = (File) saveResult.b;
            saveResult = null;
            if (uri == null) {
                result.b(null);
                return;
            }
            // The stream closes even when the copy fails; any failure answers FILE_ACTION_FAILED
            // with the exception's simple class name.
            try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
                Files.copy(file.toPath(), outputStream);
                result.b(uri.toString());
            } catch (Exception e) {
                result.a("FILE_ACTION_FAILED", e.getClass().getSimpleName(), null);
            }
        } else if (requestCode == 9106 && dictationResult != null) {
            F1.e_2 result = dictationResult;
            dictationResult = null;
            List<String> texts = resultCode == RESULT_OK && data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
            // Only the first recognized text is sent; a cancel or an empty list answers null.
            result.b(texts == null || texts.isEmpty() ? null : texts.get(0));
        }
    }
}
