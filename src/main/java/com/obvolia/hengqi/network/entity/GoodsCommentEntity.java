/*
 * Models a page of goods comments: body holds a totalRecords count and the list of comments in
 * this answer.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** api/home/goodsComment/list */
public class GoodsCommentEntity extends BaseEntity {
    public CommentBodyBean body;

    public static class CommentBodyBean {
        public int totalRecords;
        public List<CommentBean> list;

        public int getTotalRecords() { return totalRecords; }
        public List<CommentBean> getList() { return list; }

        public static class CommentBean {
            public String userName;
            public String commentsImgUrl;
            public String commentsContent;
            /** yyyy-MM-ddTHH:mm:ss */
            public String createTime;

            public String getUserName() { return userName; }
            public String getCommentsImgUrl() { return commentsImgUrl; }
            public String getCommentsContent() { return commentsContent; }
            /**
             * Returns the raw string in the pattern documented on the field; callers parse or
             * reformat it themselves.
             */
            public String getCreateTime() { return createTime; }
        }
    }
}
