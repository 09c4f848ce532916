/*
 * Models the keyword list answer: body holds totalRecords and a list of KeywordsBean, each a name
 * with an int num.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** api/mine/keyword/list */
public class KeywordsEntity extends BaseEntity {
    public KeywordsListBean body;

    public static class KeywordsListBean {
        public int totalRecords;
        public List<KeywordsBean> list;

        public int getTotalRecords() { return totalRecords; }
        public List<KeywordsBean> getList() { return list; }

        public static class KeywordsBean {
            public String name;
            /**
             * num is a plain int, so it reads as 0 when the answer omits it.
             */
            public int num;

            public String getName() { return name; }
            public int getNum() { return num; }
        }
    }
}
