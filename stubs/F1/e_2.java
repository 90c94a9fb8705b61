// Stand-in for the Flutter engine's answer to one platform-channel call.
package F1;

public interface e_2 extends f2.o_2 {
    /** Ends the call with an error code, message and details. */
    void a(String code, String message, Object details);

    /** Ends the call with a value. */
    void b(Object result);

    /** Ends the call as a method that this side doesn't have. */
    void c();
}
