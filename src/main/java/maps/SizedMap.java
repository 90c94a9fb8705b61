package maps;

import java.util.HashMap;

/** A map made for the given number of entries. */
public final class SizedMap extends HashMap<Object, Object> {
    public SizedMap(int expectedSize) {
        super(expectedSize);
    }
}
