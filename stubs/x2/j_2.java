// Stand-in for Kotlin's file helpers.
package x2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class j_2 {
    /** Copies source to target, replacing what target held. */
    public static File j0(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }
}
