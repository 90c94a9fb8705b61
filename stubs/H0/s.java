// Stand-in for Play services' task: under lock a, complete c, cancelled d, result e, failure f.
package H0;

public final class s implements i_2 {
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public Object e;
    public Exception f;

    @Override
    public boolean e() {
        synchronized (a) {
            return c && !d && f == null;
        }
    }

    @Override
    public Exception b() {
        synchronized (a) {
            return f;
        }
    }

    @Override
    public Object c() {
        synchronized (a) {
            if (!c) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (f != null) {
                throw new g_2(f);
            }
            return e;
        }
    }

    /** Completes the task with result, once, and wakes those who wait on a. */
    public void d(Object result) {
        synchronized (a) {
            if (!c) {
                c = true;
                e = result;
                a.notifyAll();
            }
        }
    }
}
