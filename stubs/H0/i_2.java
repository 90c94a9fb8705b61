// Stand-in for Play services' task: whether it succeeded (e), its failure (b) and its result (c).
package H0;

public interface i_2 {
    boolean e();

    Exception b();

    Object c();
}
