package backends;

/** A service that events are sent to, registered by name in scheduling.EventScheduler. */
public interface EventBackend {
}
