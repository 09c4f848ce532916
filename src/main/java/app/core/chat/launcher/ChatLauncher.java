package app.core.chat.launcher;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;

/** Opens the IM chat with customer service. */
public class ChatLauncher {
    /** The IM account of customer service. */
    public static final String SERVICE_ACCOUNT = "customer_service";

    public static void start(Activity activity) {
        NimUIKit.startP2PSession(activity, SERVICE_ACCOUNT);
    }

    /** Opens the chat, with firstMessage ready to send when withMessage is set. */
    public static void launch(Activity activity, boolean withMessage, String firstMessage) {
        if (withMessage && !TextUtils.isEmpty(firstMessage)) {
            NimUIKit.startP2PSession(activity, SERVICE_ACCOUNT, firstMessage);
        } else {
            start(activity);
        }
    }

    /** From a web page; its session token is not needed, the chat uses the app's IM login. */
    public static void startChat(Activity activity, String token) {
        start(activity);
    }
}
