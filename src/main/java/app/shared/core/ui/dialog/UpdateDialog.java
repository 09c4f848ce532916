/*
 * Builds an update prompt entirely in code: a title, a message, a hidden horizontal progress bar
 * with percentage text, and a cancel and confirm button row. The listener decides what each button
 * does. Confirming first switches the dialog to progress mode, and setProgress then drives the bar
 * and the text.
 */
package app.shared.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Asks whether to update; once confirmed it shows the download progress instead of the buttons.
 */
public class UpdateDialog extends Dialog {

    /**
     * Callbacks for the two buttons; neither button dismisses the dialog itself, so closing it is
     * left to the listener.
     */
    public interface OnUpdateListener {
        void onConfirm();

        void cancel();
    }

    /**
     * May stay null; the buttons then only change the dialog's own state.
     */
    private OnUpdateListener listener;
    private final LinearLayout buttons;
    private final ProgressBar progressBar;
    private final TextView tvProgress;

    public UpdateDialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so neither the back key nor an outside tap closes it.
        setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.DKGRAY);
        tvMessage.setPadding(0, pad, 0, pad);
        // The horizontal style gives a determinate bar, and a max of 100 makes each progress value
        // a percent.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.DKGRAY);
        tvProgress.setVisibility(View.GONE);

        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        Button btnConfirm = new Button(context);
        btnConfirm.setText("立即更新");
        buttons.addView(btnCancel);
        buttons.addView(btnConfirm);
        btnCancel.setOnClickListener(v -> {
            if (listener != null) listener.cancel();
        });
        btnConfirm.setOnClickListener(v -> {
            // Switching to progress mode before notifying hides the buttons, so a second tap
            // cannot call onConfirm again.
            setProgress(0);
            if (listener != null) listener.onConfirm();
        });

        root.addView(tvTitle);
        root.addView(tvMessage);
        root.addView(progressBar);
        root.addView(tvProgress);
        root.addView(buttons);
        setContentView(root);
    }

    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Each call hides the buttons and shows the bar, so the first call also switches modes; it
     * touches views, so call it on the main thread. A value of 37 gives a bar at 37/100 and the
     * text "37%"; the bar clamps values to its range but the text does not, so 120 reads "120%".
     */
    public void setProgress(int progress) {
        buttons.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }
}
