/*
 * Parses JSON text once in the constructor into latitude, longitude and a place title, all final
 * and returned by the getters.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.json.JsonHelper;

import org.json.JSONObject;

/**
 * 地理位置附件: {"lat", "lng", "title"}
 */
public class LocationAttachment implements MsgAttachment {

    private final double latitude;

    private final double longitude;

    private final String address;

    public LocationAttachment(String json) {
        JSONObject object = JsonHelper.parse(json);
        // A missing "lat" or "lng" gives NaN rather than 0, so an absent position differs from a
        // real zero coordinate.
        latitude = object.optDouble("lat");
        longitude = object.optDouble("lng");
        address = object.optString("title", null);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
