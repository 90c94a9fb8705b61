// Stand-in for the event transport library's upload backend: its encoder (a), read timeout (g).
package Y;

public final class d_2 {
    public final C.e_2 a;
    public final int g;

    public d_2(C.e_2 encoder, int readTimeoutMs) {
        this.a = encoder;
        this.g = readTimeoutMs;
    }
}
