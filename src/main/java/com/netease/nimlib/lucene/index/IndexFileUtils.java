package com.netease.nimlib.lucene.index;

import java.io.File;

/**
 * Sizes of the index files.
 */
public final class IndexFileUtils {

    private IndexFileUtils() {
    }

    /** The bytes of the file, or of all files below the folder (0 when it does not exist). */
    public static long sizeOf(File file) {
        final File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
