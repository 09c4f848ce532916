/*
 * Builds one install statistics report. The constructor stores the given IMEI, user id and event
 * type, stamps the time in seconds, and reads the Android ID, MAC and IPv4 address from the
 * device. Any value it cannot get stays an empty string. desc() joins every field into one
 * key=value line.
 */
package com.obvolia.hengqi.business.bean;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.obvolia.hengqi.application.AppApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The install statistics report: the given ids plus what the device tells about itself.
 */
public class RegStatisticsBean {
    public String imei;
    public int userId;
    public String event_type;
    public String androidid = "";
    public String mac = "";
    public String ip = "";
    /** seconds since the epoch */
    public String timestamp;
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public String androidVersion = Build.VERSION.RELEASE;

    public RegStatisticsBean(String imei, int userId, String eventType) {
        this.imei = imei;
        this.userId = userId;
        this.event_type = eventType;
        // Dividing milliseconds by 1000 drops the fraction, so 12345678 ms gives "12345".
        this.timestamp = System.currentTimeMillis() / 1000 + "";
        Context context = AppApplication.getContext();
        // The context is null until AppApplication.onCreate has run, and androidid then stays
        // empty.
        if (context != null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidid = id == null ? "" : id;
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isLoopback() || !nif.isUp()) continue;
                byte[] hw = nif.getHardwareAddress();
                // Only the first up, non-loopback interface with a six-byte hardware address is
                // used. %02x prints each byte as two lowercase hex digits, treating negative bytes
                // as unsigned.
                if (mac.isEmpty() && hw != null && hw.length == 6) {
                    mac = String.format("%02x:%02x:%02x:%02x:%02x:%02x", hw[0], hw[1], hw[2], hw[3], hw[4], hw[5]);
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A four-byte address is IPv4, so IPv6 addresses are skipped and the first
                    // IPv4 address found is kept.
                    if (ip.isEmpty() && address.getAddress().length == 4) {
                        ip = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failure leaves mac and ip as found so far, possibly empty, and the report is still
            // built.
            e.printStackTrace();
        }
    }

    public String desc() {
        return "imei=" + imei + ", androidid=" + androidid + ", mac=" + mac + ", ip=" + ip
                + ", manufacturer=" + manufacturer + ", model=" + model + ", androidVersion=" + androidVersion
                + ", userId=" + userId + ", event_type=" + event_type + ", timestamp=" + timestamp;
    }
}
