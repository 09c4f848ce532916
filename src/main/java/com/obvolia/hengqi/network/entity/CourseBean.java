/*
 * A plain course type, not an answer envelope: it has no code or message and appears as the
 * elements of CourseEntity's body.
 */
package com.obvolia.hengqi.network.entity;

/** A course type. */
public class CourseBean {
    public int id;
    public String typeName;
    public String iconUrl;

    public int getId() { return id; }
    public String getTypeName() { return typeName; }
    public String getIconUrl() { return iconUrl; }
}
