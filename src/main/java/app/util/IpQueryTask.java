/*
 * AsyncTask that looks up the device's public IPv4 address from a web service and stores it in
 * preferences. doInBackground runs the GET off the main thread and returns the raw body, a status
 * code string or null. onPostExecute then runs on the main thread and saves the result only when
 * it parses as JSON with an "ip" field.
 */
package app.util;

import android.os.AsyncTask;
import android.util.Log;

import app.config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IpQueryTask extends AsyncTask<String, Void, String> {
    @Override
    public String doInBackground(String... strings) {
        HttpURLConnection cn = null;
        String bodyStr = null;
        Map<String, String> parametersBody = new HashMap<>();
        parametersBody.put("datatype", strings[0]);
        parametersBody.put("callback", strings[1]);
        try {
            byte[] body = encodeParams(parametersBody, "UTF-8");
            // encodeParams returns null only for a null or empty map, so with the two entries
            // above a query string is always appended.
            URL url = new URL("https://api.ip138.com/ipv4/" + (body == null ? "" : "?" + new String(body, "UTF-8")));
            cn = (HttpURLConnection) url.openConnection();
            Map headers = new HashMap();
            headers.put("token", strings[2]);
            Iterator iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                cn.addRequestProperty(key, (String) headers.get(key));
            }
            // Connect and read each time out after 5 s. A timeout surfaces as IOException, and the
            // method then returns null.
            cn.setConnectTimeout(5000);
            cn.setDoInput(true);
            cn.setReadTimeout(5000);
            cn.setRequestMethod("GET");
            int statusCode = cn.getResponseCode();
            if (statusCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // A non-200 code is returned as its text, for example "403". onPostExecute then fails
            // to read that text as a JSON object and ignores it.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                cn.disconnect();
                return statusCode + "";
            }
        } catch (IOException e) {
            if (cn != null) {
                cn.disconnect();
            }
            return null;
        }
        InputStream in;
        try {
            in = cn.getInputStream();
        } catch (IOException e) {
            in = cn.getErrorStream();
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            if (in != null) {
                int n = 0;
                while ((n = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                bodyStr = new String(bos.toByteArray(), "UTF-8");
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The connection is disconnected after the read, whether the read succeeded or threw.
            cn.disconnect();
        }
        return bodyStr;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.i("Query", "onPostExecute: " + s);
        if (s == null) {
            return;
        }
        try {
            // Both keys are written only after "ip" has been read, so a body without that field
            // stores nothing. Otherwise the whole JSON body goes under AppConstants.ADDRESS and
            // the address goes under "USER_IP".
            JSONObject jsonObject = new JSONObject(s);
            String ip = jsonObject.getString("ip");
            PrefsUtils.putString(AppConstants.ADDRESS,s);
            PrefsUtils.putString("USER_IP", ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds URL-encoded "key=value&" pairs in the given charset and leaves a trailing '&'; for
     * example {datatype=json} gives "datatype=json&". HashMap iteration decides the order of the
     * pairs. Returns null for a null or empty map.
     */
    public byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        if (params != null && params.size() != 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                }
                return encodedParams.toString().getBytes(paramsEncoding);
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
        }
        return null;
    }
}
