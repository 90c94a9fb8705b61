// Stand-in for Kotlin's Pair.
package q2;

/**
 * Holds two values; unlike Kotlin's Pair, equals and hashCode compare identity.
 */
public final class c_2 {
    public final Object a;
    public final Object b;

    public c_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
