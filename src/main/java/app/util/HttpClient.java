/*
 * Thin OkHttp wrapper in which one lazily created client is shared by every request. Each helper
 * builds a GET, form POST or multipart request and enqueues it, so results arrive through the
 * OkHttp Callback on a background thread rather than as return values.
 */
package app.util;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.Map;

/**
 * @describe ：网络请求工具类
 */
public class HttpClient {
    public static OkHttpClient client;
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("multipart/form-data");

    /**
     * Created on first use, and its requests bypass any system proxy.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder=new OkHttpClient.Builder();
            builder.proxy(Proxy.NO_PROXY);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original= chain.request();
                    Request.Builder builder=original.newBuilder();
                    builder.addHeader("token", PrefsUtils.getString("TOKEN", "")).addHeader("os", "0");
                    return chain.proceed(builder.build());
                }
            });
            client=builder.build();
        }
        return client;
    }

    public static void get(String url, Callback callback){
        Request request = new Request.Builder().url(url).get().build();
        getClient().newCall(request).enqueue(callback);
    }
    /**
     * The tag is stored on the Request and can be read back from its Call.
     */
    public static void getWithTag(String url, Object tag, Callback callback){
        Request request = new Request.Builder().url(url).get().tag(tag).build();
        getClient().newCall(request).enqueue(callback);
    }
    public static void post(String url, Map<String,String> body, Callback callback){

        FormBody.Builder builder= new FormBody.Builder();
        // A null map sends an empty form, and null values are sent as empty strings.
        if (body!=null) {
            for (Map.Entry<String, String> entry : body.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        getClient().newCall(request).enqueue(callback);
    }
    /**
     * Text fields from body are added before the file part. The file is sent under key with the
     * given filename as application/octet-stream, and the whole body is typed multipart/form-data.
     */
    public static void uploadFile(String url, Map<String,String> body,String key, File file,String filename, Callback callback){
        RequestBody fileBody= RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Builder formBuilder= new MultipartBody.Builder();
        if (body!=null) {
            for (Map.Entry<String, String> entry : body.entrySet()) {
                formBuilder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        formBuilder.setType(MEDIA_TYPE_FORM);
        formBuilder.addFormDataPart(key,filename,fileBody);
        MultipartBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        getClient().newCall(request).enqueue(callback);
    }

}
