// Stand-in for the event transport library's store of client health metrics.
package h0;

public interface c_2 {
}
