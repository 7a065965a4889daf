/*
 * Shows a short note with one button that closes it. The base dialog's onCreate receives the
 * layout and style. initViews looks up the button and initEvents attaches the listener to it, so
 * initViews has to run before initEvents or the listener call dereferences null.
 */
package com.dalbelia.hb_lass.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.mirror.common.commondialog.Base.BaseDialog;

/**
 * 游客账号提示: asks the user to remember the account just filled in.
 */
public class ToastDialog extends BaseDialog {
    private TextView tvKnow;

    public ToastDialog(Activity context) {
        super(context, R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_toast);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initViews() {
        tvKnow = findViewById(R.id.tv_know);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
