// Stand-in for the event transport library's JSON writer; hands on to the served Gson.
package h1;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Map;

public final class e_2 {
    public final JsonWriter b;
    private final Gson gson;

    public e_2(Writer writer, Map<Type, Object> adapters, Map<Class<?>, Object> hierarchyAdapters, FieldNamingStrategy naming, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(naming);
        adapters.forEach(builder::registerTypeAdapter);
        hierarchyAdapters.forEach(builder::registerTypeHierarchyAdapter);
        if (!ignoreNullValues) {
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    /** Writes value as JSON. */
    public void f(Object value) {
        try {
            gson.toJson(value, value.getClass(), b);
        } catch (JsonIOException e) {
            throw new f1.b_2("Couldn't encode " + value.getClass().getName(), e);
        }
    }

    /** Ends the writing, pushing what is written on to the writer. */
    public void h() throws IOException {
        b.flush();
    }
}
