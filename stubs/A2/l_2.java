// Stand-in for a Kotlin coroutine that waits for a task: i resumes it with a q2.e_2.
package A2;

public interface l_2 {
    void i(Object result);
}
