// Stand-in for com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper (IM UIKit): an OK / Cancel dialog.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public class EasyAlertDialogHelper {
    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /** The dialog is returned unshown; its buttons call the listener. */
    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                   CharSequence okStr, CharSequence cancelStr, boolean cancelable,
                                                   OnDialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okStr, (d, w) -> listener.doOkAction())
                .setNegativeButton(cancelStr, (d, w) -> listener.doCancelAction());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The result is a platform AlertDialog, whereas the IM UIKit helper returns its own
        // EasyAlertDialog type.
        return builder.create();
    }
}
