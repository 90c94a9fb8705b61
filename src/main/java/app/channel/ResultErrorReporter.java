/*
 * Reports a stored exception as an error on a method result when run, with kind choosing the error
 * code.
 */
package app.channel;

import B2.i_2;

import F1.e_2;

public final class ResultErrorReporter implements Runnable {
    public final int kind;
    public final e_2 methodResult;
    public final Exception exception;

    /**
     * kind selects how exception is reported; methodResult receives the error.
     */
    public ResultErrorReporter(e_2 methodResult, Exception exception, int kind) {
        this.kind = kind;
        this.methodResult = methodResult;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports FILE_TOO_LARGE when the message matches that text and
                // FILE_ACTION_FAILED otherwise, with no details.
                methodResult.a(i_2.a(exception.getMessage(), "FILE_TOO_LARGE") ? "FILE_TOO_LARGE" : "FILE_ACTION_FAILED", null, null);
                return;
            default:
                // Every other kind reports PDF_UNREADABLE with the exception's simple class name.
                methodResult.a("PDF_UNREADABLE", exception.getClass().getSimpleName(), null);
                return;
        }
    }
}
