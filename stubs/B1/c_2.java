// Stand-in for Gson's reflection helper; hands on to the served Gson.
package B1;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

public final class c_2 {
    /** The constructor's readable name, as Class(ParameterTypes). */
    public static String b(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
