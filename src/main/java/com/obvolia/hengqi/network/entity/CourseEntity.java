/*
 * Models the course type list answer, whose body is a list of CourseBean.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** api/course/type/list */
public class CourseEntity extends BaseEntity {
    public List<CourseBean> body;
}
