/*
 * Models the app list answer: the shared code and message, plus a body whose list holds one entry
 * per application.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** api/application/query/list */
public class AppEntity extends BaseEntity {
    public AppEntityBody body;

    public static class AppEntityBody {
        public List<AppEntityBodyList> list;

        public List<AppEntityBodyList> getList() { return list; }

        public static class AppEntityBodyList {
            /**
             * Each public field name mirrors a key of the answer, so renaming a field leaves it
             * unfilled.
             */
            public String applicationName;
            public String applicationLogo;
            /**
             * versionStatus is numeric, and verStaName is a separate string sent alongside it.
             */
            public int versionStatus;
            public String verStaName;
            public String url;
            public String memo;

            public String getApplicationName() { return applicationName; }
            public String getApplicationLogo() { return applicationLogo; }
            public int getVersionStatus() { return versionStatus; }
            public String getVerStaName() { return verStaName; }
            public String getUrl() { return url; }
            public String getMemo() { return memo; }
        }
    }
}
