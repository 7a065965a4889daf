/*
 * Shows an image-code dialog. The image comes from a Bitmap passed in, or else is loaded from the
 * pic address through the shared ImageLoader while a loading dialog covers it. The trimmed text
 * the user types is handed to an ImageCodeInterface callback. The four BaseDialog init overrides
 * set it up: initData needs the views found in initViews and the loader and loading dialog created
 * in initBoots.
 */
package com.dalbelia.hb_lass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.utils.BaseToast;
import com.dalbelia.hb_lass.utils.CodeUtils;
import com.mirror.common.commondialog.Base.BaseDialog;
import com.mirror.common.commondialog.httploadingdialog.HttpLoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/***
 * 图片验证Dialog
 */

public class CheckCodeDialog extends BaseDialog {
    private ImageView image;
    private Bitmap bitmap;
    private ImageLoader imageLoader;
    /**
     * Null until initBoots creates it with its fixed loading message.
     */
    public HttpLoadingDialog httpLoadingDialog;
    private String pic;
    private String codeStr;
    private TextView tvSure;
    private EditText etCode;
    private LinearLayout lyCancle;
    private CodeUtils codeUtils;
    /**
     * Must be set before the user taps confirm with non-empty input, because the click handler
     * calls it directly.
     */
    private ImageCodeInterface imageCodeInterface;

    public void setImageCodeInterface(ImageCodeInterface imageCodeInterface) {
        this.imageCodeInterface = imageCodeInterface;
    }

    public CheckCodeDialog(Context context) {
        super(context, R.style.Dialog_Style);
    }

    /**
     * A non-null bitmap given here takes priority over any pic in initData.
     */
    public CheckCodeDialog(Context context, Bitmap bitmap) {
        super(context, R.style.Dialog_Style);
        this.bitmap = bitmap;
    }

    /**
     * pic is the address handed to ImageLoader.displayImage when no bitmap was given.
     */
    public CheckCodeDialog(Context context, String pic) {
        super(context, R.style.Dialog_Style);
        this.pic = pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses BaseDialog's two-argument onCreate to inflate dialog_check_code.
        super.onCreate(savedInstanceState, R.layout.dialog_check_code);
    }

    @Override
    public void initBoots() {
        imageLoader = ImageLoader.getInstance();
        httpLoadingDialog = new HttpLoadingDialog(context);
        httpLoadingDialog.setDialogMessage("加载中...");
    }

    @Override
    public void initViews() {
        image = findViewById(R.id.iv_image);
        lyCancle = findViewById(R.id.ly_cancel);
        tvSure = findViewById(R.id.tv_sure);
        etCode = findViewById(R.id.et_code);
    }

    @Override
    public void initData() {
        // A bitmap given to the constructor is shown as is. Otherwise the loading dialog is shown
        // before the request starts, and the listener dismisses it once the load ends.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            return;
        }
        httpLoadingDialog.show();
        // Failure, completion and cancellation each dismiss the loading dialog, but only
        // completion sets the image, so after a failure the ImageView keeps whatever it showed
        // before; start needs no work because the loading dialog is already showing.
        imageLoader.displayImage(pic,image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                httpLoadingDialog.dismiss();
                image.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                httpLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void initEvents() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: a toast is shown and the callback is not
                // called.
                if (etCode.getText().toString().trim().isEmpty()){
                    BaseToast.showToast(context,"请输入图形验证码");
                    return;
                }
                // The dialog stays open after a code is passed on; closing it is left to the
                // callback or the cancel area.
                imageCodeInterface.result(etCode.getText().toString().trim());
            }
        });
        lyCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; the callback is not told.
                dismiss();
            }
        });

    }

    public interface ImageCodeInterface{

        /**
         * Receives the entered code, already trimmed and never empty.
         */
        void result(String trim);
    }
}
