package com.obvolia.hengqi.network.entity;

/** api/general/version/info */
public class VersionEntity extends BaseEntity {
    public VersionBean body;

    public static class VersionBean {
        public int versionCode;
        public String versionName;
        public String downloadUrl;
        /** 0 = optional, 1 = forced */
        public int updateInstall;

        public int getVersionCode() { return versionCode; }
        public String getVersionName() { return versionName; }
        public String getDownloadUrl() { return downloadUrl; }
        public int getUpdateInstall() { return updateInstall; }
    }
}
