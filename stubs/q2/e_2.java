// Stand-in for Kotlin's Result: a value, or a.a_2.Failure.
package q2;

public final class e_2 {
    public final Object a;

    public e_2(Object value) {
        this.a = value;
    }
}
