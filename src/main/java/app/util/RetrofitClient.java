/*
 * Provides one Retrofit instance for the configured host. It is backed by a single OkHttpClient
 * that adds token and os headers to every request, logs basic request and response lines, and
 * times out after 15 s.
 */
package app.util;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import app.config.ApiConfig;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static final OkHttpClient okHttpClient;

    static {
        // Built once when the class loads, so the headers, logging and timeouts are fixed for the
        // process. The token value itself is read per request inside the interceptor.
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original=chain.request();
                Request.Builder builder=original.newBuilder();
                builder.addHeader("token", PrefsUtils.getString("TOKEN", "")).addHeader("os", "0");
                return chain.proceed(builder.build());
             }
        });
        builder.proxy(Proxy.NO_PROXY);

        //添加日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // As a network interceptor it logs each request actually sent over the network, after the
        // token and os headers have been added.
        builder.addNetworkInterceptor(loggingInterceptor);
        //设置请求超时时常
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
        okHttpClient=builder.build();
    };
    public RetrofitClient(){
        initRetrofit();
    }
    public Retrofit retrofit;
    public  static RetrofitClient instance;
    public final void initRetrofit(){
        retrofit=new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiConfig.getInstance().HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The host is read from
     * ApiConfig only at construction, so a later host change does not reach this Retrofit unless
     * initRetrofit runs again.
     */
    public synchronized static RetrofitClient getInstance(){
        if (instance==null){
            instance=new RetrofitClient();
        }
        return instance;
    }
    public Retrofit getRetrofit() {
        return retrofit;
    }
}
