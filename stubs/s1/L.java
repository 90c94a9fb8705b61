// Stand-in for Firebase messaging's pending work, whose task b ends when the work is done.
package s1;

public final class L {
    public final H0.s b = new H0.s();
}
