// Stand-in for the event transport library's JSON encoder settings: adapters by type (a), adapters
// by type and its subtypes (b), field naming (c), and whether null values are left out (d).
package h1;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Type;
import java.util.Map;

public final class d_2 {
    public final Map<Type, Object> a;
    public final Map<Class<?>, Object> b;
    public final FieldNamingStrategy c;
    public final boolean d;

    public d_2(Map<Type, Object> adapters, Map<Class<?>, Object> hierarchyAdapters, FieldNamingStrategy naming, boolean ignoreNullValues) {
        this.a = adapters;
        this.b = hierarchyAdapters;
        this.c = naming;
        this.d = ignoreNullValues;
    }
}
