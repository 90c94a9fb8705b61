// Stand-in for Firebase messaging's client of the token service: the installations it rests on (g),
// and m, which asks the service again.
package I0;

import H0.s;

import java.util.concurrent.Callable;

public final class k_2 {
    public final Object g;
    private final Callable<Object> request;

    public k_2(n1.d_2 installations, Callable<Object> request) {
        this.g = installations;
        this.request = request;
    }

    public s m() {
        s task = new s();
        try {
            task.d(request.call());
        } catch (Exception e) {
            task.f = e;
            task.c = true;
        }
        return task;
    }
}
