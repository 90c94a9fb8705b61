// Stand-in for the event transport library's upload answer body: the wait before the next request.
package Z;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class m_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    /** Reads {"nextRequestWaitMillis": n}, n as a number or a string. */
    public static m_2 a(BufferedReader reader) throws IOException {
        JsonElement wait = JsonParser.parseReader(reader).getAsJsonObject().get("nextRequestWaitMillis");
        if (wait == null) {
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        }
        return new m_2(wait.getAsLong());
    }
}
