/*
 * Builds request URLs from the configured host and hands them to HttpClient, whose callbacks
 * receive the responses asynchronously; the methods hold no state of their own.
 */
package app.util;

import android.util.Log;

import app.config.ApiConfig;

import com.obvolia.hengqi.business.bean.RegStatisticsBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

public class ApiService {

    /**
     * smsType and the current millisecond timestamp are concatenated into the format string first.
     * String.format then puts host plus path into the first placeholder and telephone into the
     * second.
     */
    public static void sendSms(String telephone, int smsType, Callback callback){
        HttpClient.get(String.format("%s?telephone=%s&smsType="+smsType+"&timeStamp="+System.currentTimeMillis(),
                ApiConfig.getInstance().HOST+"api/access/sms/sendSms",telephone), callback);
    }

    public static void getVersionInfo(String appId, Callback callback)
    {
        HttpClient.get(ApiConfig.getInstance().HOST+"api/general/version/info?appId="+appId, callback);
    }
    public static void uploadAvatar(int imgType,File file, Callback callback){
        Map<String,String> body=new HashMap<>();
        body.put("timestamp", System.currentTimeMillis()+"");
        HttpClient.uploadFile(ApiConfig.getInstance().HOST+"api/mine/userAvatar/upload", body,"file",file,file.getName(), callback);
    }
    /**
     * Logs the bean before any conversion, so the log shows the raw timestamp. For ydtType 1 the
     * timestamp is treated as seconds and multiplied by 1000, so "12" becomes "12000", and a
     * non-numeric value throws NumberFormatException. Only ydtType 0 and 1 send a request. Any
     * other value builds the body and returns without ever calling the callback.
     */
    public static void reportStatistics(int ydtType, RegStatisticsBean bean, Callback callback){
        Log.e("regStatistics", new Gson().toJson(bean));
        if (ydtType==1){
            bean.timestamp=Long.parseLong(bean.timestamp)*1000+"";
        }
        Map<String,String> body = new HashMap<>();
        body.put("userId", bean.userId+"");
        body.put("imei", bean.imei);
        body.put("androidid", bean.androidid);
        body.put("mac", bean.mac);
        body.put("ip", bean.ip);
        body.put("timestamp", bean.timestamp);
        body.put("event_type", bean.event_type);
        body.put("manufacturer", bean.manufacturer);
        body.put("model", bean.model);
        body.put("androidVersion", bean.androidVersion);
        if (ydtType==0){
            HttpClient.post(ApiConfig.getInstance().HOST+"Api/toutiao/AndroidcheckMethod", body, callback);
        }else if (ydtType==1){
            HttpClient.post(ApiConfig.getInstance().HOST+"Api/kuaishou/AndroidcheckMethod", body, callback);
        }

    }
}
