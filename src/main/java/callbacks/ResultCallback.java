package callbacks;

import java.io.File;

/**
 * Answers a channel call on the UI thread: kind 7 with a file's path, kind 9 with a list of paths.
 */
public final class ResultCallback implements Runnable {
    public final int kind;
    public final F1.e_2 result;
    public final Object value;

    public ResultCallback(int kind, F1.e_2 result, Object value) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        result.b(kind == 7 ? ((File) value).getPath() : value);
    }
}
