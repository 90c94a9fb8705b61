// Stand-in for Play services' listener of a task's completion.
package H0;

public interface d_2 {
    void b(i_2 task);
}
