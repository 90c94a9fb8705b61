package filewalk;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks a file tree children first, so that each folder comes after what it holds and deleting
 * each item in turn clears the tree. A top that doesn't exist is still given once.
 */
public final class FileTreeIterator implements Iterator<File> {
    private final Iterator<File> files;

    public FileTreeIterator(FileNode top) {
        List<File> list = new ArrayList<>();
        add(top.file, list);
        this.files = list.iterator();
    }

    private static void add(File file, List<File> list) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                add(child, list);
            }
        }
        list.add(file);
    }

    @Override
    public boolean hasNext() {
        return files.hasNext();
    }

    @Override
    public File next() {
        return files.next();
    }
}
