package common;

import android.content.Context;

import com.obvolia.hengqi.application.AppApplication;

import java.io.File;

import common.image.loader.ImageLoader;

/** Clears what the app has cached: the pictures in memory and the cache directories. */
public class DataCleaner {

    public static void clear() {
        ImageLoader.clearCache();
        Context context = AppApplication.getContext();
        if (context != null) {
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
