/*
 * Models chat history from the IM server, which wraps its payload in data instead of body. That
 * data object in turn holds total and an inner list that is also named data.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** The IM server's chat history (imBaseUrl): {"code", "message", "data": {"data": [...]}} */
public class MessageEntity extends BaseEntity {
    public MessageDataBean data;

    public MessageDataBean getData() { return data; }

    public static class MessageDataBean {
        public int total;
        /**
         * The inner list has the same name as its parent field, so getData().getData() reaches the
         * messages.
         */
        public List<MessageDataChildBean> data;

        public int getTotal() { return total; }
        public List<MessageDataChildBean> getData() { return data; }

        public static class MessageDataChildBean {
            /** the sender's IM account */
            public String send;
            public String content;
            /** epoch milliseconds */
            public long formatTime;

            public String getSend() { return send; }
            public String getContent() { return content; }
            /**
             * Epoch milliseconds need a long, because current times exceed 2^31 milliseconds and
             * would overflow an int.
             */
            public long getFormatTime() { return formatTime; }
        }
    }
}
