/*
 * Process-wide holder of the API, image and IM base URLs, created lazily by getInstance. Its
 * fields are changed in place by code such as fetchConfig.
 */
package app.config;

public class ApiConfig {

    /** The app API's base, ending in "/"; the system property app.host points it elsewhere. */
    public String HOST;
    public String imageBaseUrl;
    public String imBaseUrl;

    public static ApiConfig instance;

    public ApiConfig() {
        String host = System.getProperty("app.host");
        // A host without a trailing slash gets one, so a property value of "x" becomes "x/". When
        // the property is set, the image and IM bases are then derived from it.
        HOST = host == null ? "https://mall.example/" : host.endsWith("/") ? host : host + "/";
        imageBaseUrl = host == null ? "http://res.storefront.example/app/" : HOST + "images/";
        imBaseUrl = host == null ? "https://img.storefront.example/" : HOST + "im/";
    }

    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }
}
