// Stand-in for the event transport library's upload request: URL, log request and optional API key.
package Y;

import java.net.URL;

public final class b_2 {
    public final URL a;
    public final Z.i_2 b;
    public final String c;

    public b_2(URL url, Z.i_2 logRequest, String apiKey) {
        this.a = url;
        this.b = logRequest;
        this.c = apiKey;
    }
}
