package com.netease.nimlib.net.download.util;

import com.netease.nimlib.log.sdk.wrapper.NimLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Hands a downloaded file on to a destination.
 */
public final class FileMover {

    private FileMover() {
    }

    /**
     * Puts a copy of src at dest, making dest's folders; src stays, since a download's temp file
     * serves every destination before the last one takes it.
     */
    public static void moveFile(String src, String dest) {
        File destFile = new File(dest);
        File parent = destFile.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            Files.copy(new File(src).toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            NimLog.error("RES", "copy " + src + " to " + dest + " failed", e);
        }
    }
}
