/*
 * Holds two public, mutable long values, start and end, without validation.
 */
package app.model.range;

import java.io.Serializable;

public class LongPair implements Serializable {
    public long start;
    public long end;

    public LongPair(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
