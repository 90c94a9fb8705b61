// Stand-in for Gson's allocator of objects without a constructor; hands on to the served Gson.
package y1;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Modifier;

public final class w_2 {
    public static final w_2 a = new w_2();

    public Object a(Class cls) throws Exception {
        // Gson's own allocator takes only classes that can have instances.
        if (Modifier.isAbstract(cls.getModifiers())) {
            throw new InstantiationException("Interfaces and abstract classes can't be made: " + cls.getName());
        }
        return UnsafeAllocator.INSTANCE.newInstance(cls);
    }
}
