// Stand-in for Firebase's installations: c keeps the installation id's cache file (c.g()).
package n1;

import java.io.File;

public final class c_2 implements d_2 {
    public final Cache c;

    public c_2(File cacheFile) {
        this.c = new Cache(cacheFile);
    }

    public static final class Cache {
        private final File file;

        Cache(File file) {
            this.file = file;
        }

        public File g() {
            return file;
        }
    }
}
