package com.netease.nimlib.plugin;

import android.util.SparseArray;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 插件管理: attachment parsers that plug-ins add, asked when the SDK's own parser gives nothing.
 */
public final class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    private final SparseArray<MsgAttachmentParser> attachmentParsers = new SparseArray<>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void registerAttachmentParser(int type, MsgAttachmentParser parser) {
        synchronized (attachmentParsers) {
            attachmentParsers.put(type, parser);
        }
    }

    /**
     * The attachment made by the plug-in parser of this type, null without one.
     */
    public MsgAttachment parseAttachment(int type, String json) {
        MsgAttachmentParser parser;
        synchronized (attachmentParsers) {
            parser = attachmentParsers.get(type);
        }
        return parser == null ? null : parser.parse(json);
    }
}
