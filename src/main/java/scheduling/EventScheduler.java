package scheduling;

import backends.EventBackend;

import guards.Guard;

import java.util.Map;
import java.util.logging.Logger;

/** Takes events for the backends registered by name, into the store that guard guards. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());
    public final Map<String, EventBackend> backendRegistry;
    public final Guard guard;

    public EventScheduler(Map<String, EventBackend> backendRegistry, Guard guard) {
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }
}
