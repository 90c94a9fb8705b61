// Stand-in for the event transport library's holder of the JSON encoder settings (f, an h1.d_2).
package C;

public final class e_2 {
    public final Object f;

    public e_2(Object encoderConfig) {
        this.f = encoderConfig;
    }
}
