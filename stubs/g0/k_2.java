// Stand-in for the event transport library's uploader: i is its store of client health metrics.
package g0;

public final class k_2 {
    public final h0.c_2 i;

    public k_2(h0.c_2 metricsStore) {
        this.i = metricsStore;
    }
}
