// Stand-in for the event transport library's builder of client metrics.
package s1;

import java.util.List;

public final class A_2 {
    public String e;
    public Object f;
    public List g;
    public Object h;
}
