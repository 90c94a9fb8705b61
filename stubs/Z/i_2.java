// Stand-in for the event transport library's batch of log requests.
package Z;

import java.util.List;

public final class i_2 {
    public final List<?> logRequest;

    public i_2(List<?> logRequest) {
        this.logRequest = logRequest;
    }
}
