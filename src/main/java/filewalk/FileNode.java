package filewalk;

import java.io.File;

/** The top of a file tree to walk. */
public final class FileNode {
    public final File file;

    public FileNode(File file) {
        this.file = file;
    }
}
