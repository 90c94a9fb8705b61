package app.channel;

import B2.i_2;

import F1.e_2;

import com.civily.civily.MainActivity;

public final class ResultErrorReporter implements Runnable {
    public final int kind;
    public final e_2 dispatchTable;
    public final Exception paint;

    /**
     * kind selects how exc is reported; methodResult receives the error.
     */
    public ResultErrorReporter(e_2 methodResult, Exception exc, int i) {
        this.kind = i;
        this.dispatchTable = methodResult;
        this.paint = exc;
    }

    @Override
    public final void run() {
        int i = MainActivity.counter;
        e_2 methodResult = this.dispatchTable;
        Exception exc = this.paint;
        switch (this.kind) {
            case 0:
                // Only a message exactly equal to FILE_TOO_LARGE keeps that code. All others
                // report FILE_ACTION_FAILED.
                methodResult.a(i_2.a(exc.getMessage(), "FILE_TOO_LARGE") ? "FILE_TOO_LARGE" : "FILE_ACTION_FAILED", null, null);
                return;
            default:
                methodResult.a("PDF_UNREADABLE", exc.getClass().getSimpleName(), null);
                return;
        }
    }
}
