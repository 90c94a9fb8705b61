// Stand-in for the event transport library's client metrics: g lists, per log source, its dropped
// counts by reason (a Map.Entry of the source and a Map of d0.c_2 to Long).
package d0;

import java.util.List;

public final class a_2 {
    public final List g;

    public a_2(List droppedBySource) {
        this.g = droppedBySource;
    }
}
