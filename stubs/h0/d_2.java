// Stand-in for the event transport library's event store.
package h0;

public interface d_2 {
}
