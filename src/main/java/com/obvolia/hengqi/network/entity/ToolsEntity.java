package com.obvolia.hengqi.network.entity;

import java.util.List;

/** Api/Tools/GetTools: the list is under "Body", its items use capitalised keys. */
public class ToolsEntity extends BaseEntity {
    public List<ToolsBean> Body;

    public static class ToolsBean {
        public String ToolTitle;
        public String ToolImage;
        public String LinkUrl;
    }
}
