// Stand-in for Firebase's installations API.
package n1;

public interface d_2 {
}
