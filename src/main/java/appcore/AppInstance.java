/*
 * Keeps an app's name, options and data-collection flag. delete() only sets a flag; after that,
 * getDataCollectionEnabled throws IllegalStateException through ensureNotDeleted, while the public
 * name and options fields stay readable.
 */
package appcore;

/** A named app and its options; once deleted, it can't be read. */
public final class AppInstance {
    public final String name;
    public final AppOptions options;
    private final boolean dataCollectionEnabled;
    /**
     * Volatile so a delete on one thread is seen by checks on another.
     */
    private volatile boolean deleted;

    public AppInstance(String name, AppOptions options, boolean dataCollectionEnabled) {
        this.name = name;
        this.options = options;
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public void delete() {
        deleted = true;
    }

    public void ensureNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public boolean getDataCollectionEnabled() {
        ensureNotDeleted();
        return dataCollectionEnabled;
    }
}
