/*
 * Compares bare file names with String.compareTo, which is case-sensitive, so "B.jpg" sorts before
 * "a.jpg".
 */
package comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the files of a status folder by name.
 */
public final class NameComparator implements Comparator<File> {
    /**
     * The comparator has no state, so this one instance serves every sort.
     */
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public int compare(File first, File second) {
        return first.getName().compareTo(second.getName());
    }
}
