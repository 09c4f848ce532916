/*
 * Models the general config answer: body holds thirteen named settings, each a DictionaryBean,
 * read through plain getters. Settings as different as URLs and phone numbers all share the same
 * two-field shape, so a setting's content always arrives as the dictionaryValue string.
 */
package com.obvolia.hengqi.network.entity;

/** api/general/config/info: each setting is a dictionary item with a value and an icon. */
public class ConfigEntity extends BaseEntity {
    public ConfigListBean body;

    public static class ConfigListBean {
        /**
         * A setting absent from the answer stays null, so callers must check it before reading its
         * value.
         */
        public DictionaryBean imUrl, imageUrl, userProtocolUrl, privatePolicyUrl, advertPage, toolTop,
                distribution, couponEntrance, serviceEntrance, servePhoneOne, servePhoneTwo,
                complainPhone, showUpgrade;

        public DictionaryBean getImUrl() { return imUrl; }
        public DictionaryBean getImageUrl() { return imageUrl; }
        public DictionaryBean getUserProtocolUrl() { return userProtocolUrl; }
        public DictionaryBean getPrivatePolicyUrl() { return privatePolicyUrl; }
        public DictionaryBean getAdvertPage() { return advertPage; }
        public DictionaryBean getToolTop() { return toolTop; }
        public DictionaryBean getDistribution() { return distribution; }
        public DictionaryBean getCouponEntrance() { return couponEntrance; }
        public DictionaryBean getServiceEntrance() { return serviceEntrance; }
        public DictionaryBean getServePhoneOne() { return servePhoneOne; }
        public DictionaryBean getServePhoneTwo() { return servePhoneTwo; }
        public DictionaryBean getComplainPhone() { return complainPhone; }
        public DictionaryBean getShowUpgrade() { return showUpgrade; }
    }

    public static class DictionaryBean {
        /**
         * Holds the setting itself as a string, whatever its kind; iconUrl is the picture paired
         * with it.
         */
        public String dictionaryValue;
        public String iconUrl;

        public String getDictionaryValue() { return dictionaryValue; }
        public String getIconUrl() { return iconUrl; }
    }
}
