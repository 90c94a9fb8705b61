// Stand-in for the event transport library's reasons for dropping an event.
package d0;

public enum c_2 {
    MESSAGE_TOO_OLD
}
