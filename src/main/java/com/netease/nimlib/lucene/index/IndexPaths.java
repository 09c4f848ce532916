/*
 * Builds the current account's index directory path and logs it on every call.
 */
package com.netease.nimlib.lucene.index;

import com.netease.nimlib.AppPaths;
import com.netease.nimlib.SDKState;
import com.netease.nimlib.log.sdk.wrapper.NimLog;

public final class IndexPaths {

    private static final String DIR = "lucene";

    // 当前账号的索引文件路径
    public static String getIndexPath() {
        // For example, baseDir /data/app and account u1 give /data/app/u1/lucene/index.
        String path = AppPaths.baseDir + "/" + SDKState.getAccount() + "/" + DIR + "/index";
        NimLog.info("LuceneIndex", "lucene index path=" + path);
        return path;
    }
}
