/*
 * Settings screen that links to the profile and another page and handles logout, account
 * cancellation, update check and cache clearing. The activity registers itself in AppApplication's
 * activity list when created. That list lets a successful logout finish every registered screen
 * before LoginActivity opens. checkVersion posts with the stored token and compares the server's
 * version code with the installed one. A mismatch opens DownLoadApkDialog with the returned
 * download URL.
 */
package com.dalbelia.hb_lass.vm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.AppApplication;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.FunctionUtility;
import com.dalbelia.hb_lass.utils.MyDataCleanManager;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.ToastUtil;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.dalbelia.hb_lass.widget.ConfirmDialog;
import com.dalbelia.hb_lass.widget.DownLoadApkDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    TextView tvTitleRight;
    AutoRelativeLayout lySelfData;
    AutoRelativeLayout rlYszc;
    TextView tvLoginOut;
    AutoRelativeLayout rlCheckVision;
    AutoRelativeLayout rl_clear_account;
    AutoRelativeLayout rlClearCatch;

    /**
     * Created anew on each version check that finds a different code, and shown as a dialog that a
     * touch outside cannot dismiss.
     */
    private DownLoadApkDialog downLoadApkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
        // Registering here puts this screen in AppApplication.activities, which exitLogin walks to
        // close all registered screens at once.
        AppApplication.addActivity(this);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("设置");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.ly_self_data:
                startActivity(SelfDetailsActivity.class);
                break;
            case R.id.rl_yszc:
                startActivity(YszcActivity.class);
                break;
            case R.id.tv_login_out:
                exitLogin();
                break;
            case R.id.rl_check_vision:
                // Storage permission is requested if either read or write is missing, with request
                // code 1, which onRequestPermissionsResult checks. checkVersion then runs straight
                // away without waiting for the user's answer.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                checkVersion();
                break;
            case R.id.rl_clear_account:
                // Confirming runs the same exitLogin request as the logout button and then shows a
                // short toast saying the account was cancelled; cancelling does nothing.
                new ConfirmDialog(this, "账户注销后数据不可恢复，请慎重考虑", new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(String content) {
                        exitLogin();
                        ToastUtil.show(SettingActivity.this, "您的账户已注销", 500);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "");
                break;
            case R.id.rl_clear_catch:
                // Cache clearing runs synchronously on the click with the application context, and
                // the success toast follows at once.
                MyDataCleanManager.clearAllCache(getApplicationContext());
                showToast("清除成功");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is checked, the write permission from the request above. An
            // empty result array, as when the prompt is interrupted, also shows the hint to enable
            // storage permission in settings.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(SettingActivity.this, "请至权限中心打开本应用的读写权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void exitLogin() {
        // The dialog stays up until one of the two callbacks dismisses it.
        httpLoadingDialog.show();

        final String mUrl = "https://api.example/index.php/base/exitLogin";
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost(mUrl, headers, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.e("退出登录----->", response);
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        // Stored login data is cleared before navigation, so the login screen
                        // starts without the old token.
                        SpUtils.clearLogin();
                        // isFirst is always true here and is passed to LoginActivity under
                        // Constant.FIRST.
                        boolean isFirst = true;
                        // Every registered activity is finished, including this one, which added
                        // itself in onCreate. LoginActivity is then started from this context
                        // before the final finish call.
                        for (int i = 0; i < AppApplication.activities.size(); i++) {
                            AppApplication.activities.get(i).finish();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(Constant.FIRST, isFirst);
                        startActivity(LoginActivity.class, bundle);
                        finish();
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkVersion() {
        httpLoadingDialog.show();

        final String mUrl = "https://api.example/index.php/base/versions";
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost(mUrl, headers, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.e("检查更新-------->", response);
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        // A ret of 200 is expected to carry a content object with "code" and
                        // "path_an". getString throws JSONException if either is missing, and the
                        // catch below only logs it.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("content");
                        String versionCode = jsonObject1.getString("code");
                        String apkUrl = jsonObject1.getString("path_an");
                        // The comparison is on strings. For example, server code "12" and
                        // installed version code 12 give "12".equals("12") and show the up-to-date
                        // toast. Any other value, higher or lower, opens the download dialog.
                        if (versionCode.equals(AppUtils.getVersionCode(activity) + "")) {
                            showToast("已经是最新版本");
                        } else {
                            downLoadApkDialog = new DownLoadApkDialog(activity, apkUrl);
                            downLoadApkDialog.setCanceledOnTouchOutside(false);
                            downLoadApkDialog.show();
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The download goes into the upgrade directory under a file name that embeds the current
     * version name.
     */
    public void downApk(String apkUrl) {
        String spath = FunctionUtility.getUpgradePath();
        //下载保存为apk文件
        String savePath = "恋爱绅士V" + AppUtils.getVersionName(this) + ".apk";
        OkhttpUtil.okHttpDownloadFile(apkUrl, new CallBackUtil.CallBackFile(spath, savePath) {

            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(File response) {

            }
        });
    }
}
