// Stand-in for the event transport library's work initializer: its event store (b) and the work
// scheduler (c) that the library hands in.
package g0;

import events.EventRecord;

public final class l_2 {
    public final h0.d_2 b;
    public final WorkScheduler c;

    public l_2(h0.d_2 store, WorkScheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    public interface WorkScheduler {
        void a(EventRecord context, int attempt, boolean force);
    }
}
