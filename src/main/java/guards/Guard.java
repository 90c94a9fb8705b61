package guards;

/** What keeps work on the event store from running at the same time as other work on it. */
public interface Guard {
}
