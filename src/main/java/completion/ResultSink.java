package completion;

/** Where a background job delivers its outcome, for its caller to read. */
public final class ResultSink {
    public volatile Object result;
    public volatile Exception exception;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
