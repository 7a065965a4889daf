/*
 * Shows and edits the signed-in user's profile. The phone number cached in SpUtils appears first,
 * and then userCenter replaces the avatar and number with what the server returns. Tapping the
 * avatar opens a picture picker under request code 21. onActivityResult decodes the chosen file
 * into photo, shows it, and keeps the saved copy in headFile. The save button uploads headFile and
 * closes the screen when the server answers ret 200. Both requests send the stored token as a
 * "token" header and open LoginActivity when ret equals Constant.NEED_LOGIN_CODE.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.UserInfoResp;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wildma.pictureselector.PictureSelector;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfDetailsActivity extends CommonActivity {

    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    TextView tvTitleRight;
    SelectableRoundedImageView cvHead;
    TextView tvMobile;

    /**
     * The picked avatar file that the save button uploads; it is set only in onActivityResult
     * after a picture has been decoded and written back to disk.
     */
    private File headFile;
    /**
     * The decoded bitmap of the last picked picture; it is shown in cvHead and is the source that
     * saveBitmapFile writes into headFile.
     */
    private Bitmap photo;

    /**
     * Obtained in initBoot and used later by the userCenter response to load the server avatar URL
     * into cvHead.
     */
    private ImageLoader imageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_details);
        ButterKnife.bind(this);
        // The status bar is tinted with the same colour resource that the other screens here pass
        // to RxBarTool.
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("个人资料");
        tvTitleRight.setText("保存");
        tvTitleRight.setVisibility(View.VISIBLE);
        // The cached phone number is shown at once so the field is not blank while userCenter
        // runs; a successful response overwrites it with the server's value.
        tvMobile.setText(SpUtils.getUserPhone());

        userCenter();
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 21 must match the check in onActivityResult. The arguments ask the
                // picker for a cropped 200 by 200 image with a 1:1 aspect ratio.
                PictureSelector
                        .create(activity, 21)
                        .selectPicture(true, 200, 200, 1, 1);
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends whatever headFile holds at the time of the click, which is the most
                // recently picked picture.
                upLoadImage(headFile);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the picker's code 21 are handled. A null Intent, as when the user backs
        // out, leaves the current avatar and headFile unchanged.
        if (requestCode == 21) {
            if (data != null) {
                // The picker returns the chosen picture's file path in the "image_Path" extra.
                String picturePath = data.getStringExtra("image_Path");
                File tempFile = new File(picturePath);
                try {
                    // The picture is read back through a file Uri into a Bitmap so it can be shown
                    // and re-saved. If this throws IOException, photo and headFile keep their
                    // earlier values.
                    photo = AppUtils.getBitmapFormUri(activity, Uri.fromFile(tempFile));

                    cvHead.setImageBitmap(photo);
                    // The bitmap is written to the same path it came from, and the resulting File
                    // becomes the upload source.
                    headFile = AppUtils.saveBitmapFile(photo, tempFile.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void upLoadImage(File headImage) {
        // The loading dialog is shown before the request, and each callback dismisses it, so it
        // never stays up after success or failure.
        httpLoadingDialog.show();

        final String mUrl = "https://api.example/index.php/user/uploadImage";
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SpUtils.getToken());
        // The file goes up under the form name "avatar", and the token header authenticates the
        // user.
        OkhttpUtil.okHttpUploadFile(mUrl, headImage, "avatar", "image", headers, new CallBackUtil.CallBackString() {
            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.e("图片上传======》", response);
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when "ret" is missing, so such a response drops into the
                    // final else branch and only shows msg.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    // For example, {"ret":200,"msg":"..."} shows the server message and closes the
                    // profile screen.
                    if (ret == 200) {
                        jsonObject.optString("content");
                        showToast(msg);
                        finish();
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity(LoginActivity.class);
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
     * The profile is fetched without a loading dialog, and a network failure is ignored, so the
     * screen keeps the cached phone number and default avatar.
     */
    public void userCenter() {
        final String mUrl = "https://api.example/index.php/user/userCenter";
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost(mUrl, headers, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("个人详情------>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        // The body is parsed a second time into UserInfoResp once ret is 200,
                        // because the typed object is needed to reach the nested content and
                        // userinfo.
                        UserInfoResp userInfoResp=JsonUtils.parseObject( response,UserInfoResp.class);
                        // The image URL from userinfo is loaded into cvHead with the shared
                        // user-icon display options; the completion callback sets the loaded
                        // bitmap on the same view again.
                        imageLoader.displayImage(userInfoResp.getContent().getUserinfo().getImage(), cvHead, ImageOptions.getUserIconOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                cvHead.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
                        // The server's mobile value replaces the number shown from local storage
                        // in initData.
                        tvMobile.setText(userInfoResp.getContent().getUserinfo().getMobile());
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
