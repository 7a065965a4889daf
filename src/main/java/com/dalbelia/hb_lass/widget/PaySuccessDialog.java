/*
 * Shows a message dialog with a single button, tv_know. Tapping it dismisses the dialog, passes
 * the wechat string to CodeUtils.copy, launches another app's launcher activity and finishes the
 * hosting Activity. initData sets the message from the constructor argument.
 */
package com.dalbelia.hb_lass.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.utils.CodeUtils;
import com.mirror.common.commondialog.Base.BaseDialog;

/**
 * 支付成功
 */
public class PaySuccessDialog extends BaseDialog {
    private TextView tvKnow, tvMessage;
    private String msg, wechat;
    /**
     * The constructor casts the context to Activity, so it must be one; the dialog finishes it and
     * uses it to start the other app.
     */
    private Activity context;

    public PaySuccessDialog(Context context, String msg, String wechat) {
        super(context, R.style.Dialog_Style);
        this.msg = msg;
        this.wechat = wechat;
        this.context = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_pay_success_msg);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initViews() {
        tvKnow = findViewById(R.id.tv_know);
        tvMessage = findViewById(R.id.tv_message);
    }

    @Override
    public void initData() {
        tvMessage.setText(msg);
    }

    @Override
    public void initEvents() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished even when the launch fails, because jumpWechat catches
                // that case and returns normally.
                dismiss();
                CodeUtils.copy(context, wechat);
                jumpWechat();
                context.finish();
            }
        });
    }
    public void jumpWechat() {
        try {
            // Builds a MAIN/LAUNCHER intent aimed at an explicit component in package
            // com.tencent.mm; NEW_TASK starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
