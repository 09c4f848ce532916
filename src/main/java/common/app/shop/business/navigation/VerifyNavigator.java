package common.app.shop.business.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;

import app.core.chat.launcher.ChatLauncher;

/**
 * What a user without the needed verification or version sees: a prompt whose action opens the
 * chat with customer service.
 */
public class VerifyNavigator {

    /**
     * type 1: the account is not verified yet; type 2: the price is given by customer service.
     * With prompt set a dialog asks first, otherwise the chat opens at once.
     */
    public static void open(Context context, int type, boolean prompt) {
        if (prompt) {
            showTipWithAction(context, type == 1 ? "您的账号尚未认证，请联系客服完成认证" : "请联系客服获取价格", "联系客服");
        } else {
            openChat(context);
        }
    }

    public static void showMessage(Context context, String message) {
        showTip(context, message);
    }

    public static void showTip(Context context, String message) {
        showTipWithAction(context, message, "联系客服");
    }

    public static void showDefaultTip(Context context) {
        showTip(context, "您暂无权限，请联系客服");
    }

    public static void showTipWithAction(Context context, String message, String action) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(action, (dialog, which) -> openChat(context))
                .setNegativeButton("取消", null)
                .show();
    }

    private static void openChat(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ChatLauncher.start((Activity) context);
        }
    }
}
