/*
 * Asks the user whether to download a new version, reusing the confirm layout with its text field
 * hidden. Confirm passes the apk URL to the activity that opened the dialog and then closes it.
 * The cancel button and the close icon share one listener that only dismisses.
 */
package com.dalbelia.hb_lass.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.vm.SettingActivity;

/**
 * 版本更新: confirm starts SettingActivity's download of the new apk, cancel only closes.
 */
public class DownLoadApkDialog extends ModelDialog {

    public DownLoadApkDialog(final Activity activity, final String apkUrl) {
        super(activity, R.layout.dialog_confirm_layout, R.style.normal_theme_dialog);
        ((TextView) findViewById(R.id.tv_tip_content)).setText("发现新版本，是否下载更新？");
        findViewById(R.id.et_content).setVisibility(View.GONE);
        // The activity is cast to SettingActivity on confirm, so opening this dialog from any
        // other activity fails with ClassCastException when confirm is pressed.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingActivity) activity).downApk(apkUrl);
                dismiss();
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.btn_cancel).setOnClickListener(cancel);
        findViewById(R.id.img_close).setOnClickListener(cancel);
    }
}
