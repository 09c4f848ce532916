package com.obvolia.hengqi.network.entity;

/** The user answers: login, register, phone check, user info. */
public class UserEntity extends BaseEntity {
    public UserBean body;

    public static class UserBean {
        public int id;
        public String telephone;
        public String avatar;
        /** 0 = not verified */
        public int isApprove;
        public int versionStatus;
        /** session token, sent back in the "token" header */
        public String token;

        public int getId() { return id; }
        public String getTelephone() { return telephone; }
        public String getAvatar() { return avatar; }
        public int getIsApprove() { return isApprove; }
        public int getVersionStatus() { return versionStatus; }
        public String getToken() { return token; }
    }
}
