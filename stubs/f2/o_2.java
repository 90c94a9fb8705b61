// Stand-in for the Flutter engine's result type of a platform-channel call; F1.e_2 gives its answers.
package f2;

public interface o_2 {
}
