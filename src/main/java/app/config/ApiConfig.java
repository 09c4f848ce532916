package app.config;

public class ApiConfig {

    public String imageBaseUrl;
    public String imBaseUrl;

    public static ApiConfig instance;

    public ApiConfig() {
        d.e.a.a.b_2.b();
        imageBaseUrl = "http://res.storefront.example/app/";
        imBaseUrl = "https://img.storefront.example/";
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
