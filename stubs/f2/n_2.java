// Stand-in for the Flutter engine's handler of calls on a platform channel.
package f2;

public interface n_2 {
    void onMethodCall(m_2 methodCall, o_2 result);
}
