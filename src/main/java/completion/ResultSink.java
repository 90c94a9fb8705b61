package completion;

import H0.s;

/** Where a background job delivers its outcome; its caller reads or waits for task. */
public final class ResultSink {
    public final s task = new s();

    public void setResult(Object result) {
        task.d(result);
    }

    public void setException(Exception exception) {
        synchronized (task.a) {
            task.f = exception;
            task.c = true;
            task.a.notifyAll();
        }
    }
}
