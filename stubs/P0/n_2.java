// Stand-in for Firebase messaging's handle of a token request.
package P0;

public final class n_2 {
}
