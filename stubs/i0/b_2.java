// Stand-in for the event transport library's work that runs under the store's guard.
package i0;

public interface b_2 {
    Object c();
}
