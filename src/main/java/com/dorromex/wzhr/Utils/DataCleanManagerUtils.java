/*
 * Measures and empties the internal and external cache directories by walking their trees
 * recursively; a null external directory counts as 0 and is skipped.
 */
package com.dorromex.wzhr.Utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存: the internal and external cache dirs.
 */
public class DataCleanManagerUtils {

    public static String getTotalCacheSize(Context context) {
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        // Sizes below 1024 KB are shown in KB, larger ones in MB: 1536 KB prints as 1.50MB.
        return kb < 1024 ? String.format("%.2fKB", kb) : String.format("%.2fMB", kb / 1024);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, which ends the recursion with that file's
            // length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /** Deletes what the dir holds, keeps the dir. */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clear(child);
            // Children are cleared first because File.delete fails on a directory that is not
            // empty.
            child.delete();
        }
    }
}
