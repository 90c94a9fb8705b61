// Stand-in for Play services' continuation of a finished task.
package H0;

public interface a_2 {
    Object a(i_2 task) throws Exception;
}
