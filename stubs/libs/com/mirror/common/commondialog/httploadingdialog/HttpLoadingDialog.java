/*
 * Builds a dialog with no title bar, in code: a spinner above a centred message, padded 16 dp.
 */
package com.mirror.common.commondialog.httploadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the HttpLoadingDialog of the com.mirror commondialog library: a spinner with a
 * message under it, built in code.
 */
public class HttpLoadingDialog extends Dialog {

    private TextView tvMessage;

    public HttpLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvMessage);

        setContentView(layout);
    }

    public void setDialogMessage(String message) {
        tvMessage.setText(message);
    }
}
