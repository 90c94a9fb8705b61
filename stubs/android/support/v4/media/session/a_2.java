// Stand-in for the event transport library's log helpers, and Play services' wait for a task (a).
package android.support.v4.media.session;

import H0.i_2;
import H0.s;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class a_2 {
    /** Blocks until task is complete, then gives its result or throws its failure. */
    public static Object a(i_2 task) throws ExecutionException, InterruptedException {
        s taskImpl = (s) task;
        synchronized (taskImpl.a) {
            while (!taskImpl.c) {
                taskImpl.a.wait();
            }
            if (taskImpl.d) {
                throw new CancellationException("Task is already canceled.");
            }
            if (taskImpl.f != null) {
                throw new ExecutionException(taskImpl.f);
            }
            return taskImpl.e;
        }
    }

    public static String i0(String tag) {
        return "TRuntime." + tag;
    }

    public static void l(String tag, String format, Object arg) {
        String logTag = i0(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void Z(String tag, String message, Throwable error) {
        String logTag = i0(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error);
        }
    }
}
