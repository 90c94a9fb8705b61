// Stand-in for Gson's allocator of objects without a constructor; hands on to the served Gson.
package y1;

import com.google.gson.internal.UnsafeAllocator;

public final class w_2 {
    public static final w_2 a = new w_2();

    public Object a(Class cls) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(cls);
    }
}
