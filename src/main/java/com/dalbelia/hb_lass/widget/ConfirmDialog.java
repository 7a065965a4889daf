/*
 * Wraps a ModelDialog built from dialog_confirm_layout into a confirm/cancel prompt. Its message
 * is rendered from HTML, and an optional text field is shown only when a hint is given. The
 * constructor builds the views, wires the buttons and shows the dialog at once, so the setters act
 * on a dialog that is already visible and dialogShow only reopens it. Confirm reports the entered
 * text, or an empty string when there is no field, to OnConfirmClickListener, cancel reports
 * onCancel, and the close icon just dismisses.
 */
package com.dalbelia.hb_lass.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbelia.hb_lass.R;

public class ConfirmDialog {
    private ModelDialog modelDialog;
    private Context mContext;
    private Button btn_confirm;
    private Button btn_cancel;
    private ImageView img_close;
    private TextView tv_tip_content, tv_title;
    private EditText et_content;
    private View view_buttom_line;
    private String TipContent;
    private String etHint;
    private OnConfirmClickListener mOnConfirmClickListener;

    /**
     * @param TipContent             内容
     * @param onConfirmClickListener 点击事件
     * @param etHint                 输入框提示，为空时隐藏输入框
     */
    public ConfirmDialog(Context context, String TipContent, OnConfirmClickListener onConfirmClickListener, String etHint) {
        super();
        this.mContext = context;
        this.TipContent = TipContent;
        this.mOnConfirmClickListener = onConfirmClickListener;
        this.etHint = etHint;
        // initView ends by showing the dialog, so constructing the object is enough to display it.
        initView();
    }

    /**
     * Swaps in LinkMovementMethod so clickable spans in the new text respond to taps.
     */
    public void setContentBySpanString(SpannableString content) {
        tv_tip_content.setText(content);
        tv_tip_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initView() {
        // The context is cast to Activity, so callers must pass an Activity; the three-argument
        // ModelDialog constructor sets the width to five sixths of the screen.
        modelDialog = new ModelDialog((Activity) mContext, R.layout.dialog_confirm_layout, R.style.normal_theme_dialog);
        tv_tip_content = modelDialog.findViewById(R.id.tv_tip_content);
        tv_tip_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_confirm = modelDialog.findViewById(R.id.btn_confirm);
        btn_cancel = modelDialog.findViewById(R.id.btn_cancel);
        img_close = modelDialog.findViewById(R.id.img_close);
        view_buttom_line = modelDialog.findViewById(R.id.view_buttom_line);
        et_content = modelDialog.findViewById(R.id.et_content);
        tv_title = modelDialog.findViewById(R.id.tv_title);
        // Markup in TipContent is rendered rather than shown as literal tags.
        tv_tip_content.setText(Html.fromHtml(TipContent));
        // The same isEmpty test on etHint decides both the field's visibility here and what
        // confirm does below, so the two stay in step.
        if (!TextUtils.isEmpty(etHint)){
            et_content.setVisibility(View.VISIBLE);
            et_content.setHint(etHint);
        } else {
            et_content.setVisibility(View.GONE);
        }
        // The line count is only known after layout, so gravity is chosen just before the first
        // draw: more than one line aligns left, a single line is centered. The listener removes
        // itself so it runs once, and returning false cancels that draw pass so the next pass
        // shows the new gravity.
        tv_tip_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_tip_content.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tv_tip_content.getLineCount() > 1) {
                    tv_tip_content.setGravity(Gravity.LEFT);
                } else {
                    tv_tip_content.setGravity(Gravity.CENTER);
                }
                return false;
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the field shown, empty or whitespace-only input keeps the dialog open and
                // shows a toast; otherwise the trimmed text goes to onConfirm before the dialog is
                // dismissed.
                if (!TextUtils.isEmpty(etHint)){
                    String editstr = et_content.getText().toString().trim();
                    if (!TextUtils.isEmpty(editstr)){
                        mOnConfirmClickListener.onConfirm(editstr);
                        modelDialog.dismiss();
                    }else {
                        Toast.makeText(mContext, "请输入信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no field, onConfirm always receives an empty string.
                    mOnConfirmClickListener.onConfirm("");
                    modelDialog.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnConfirmClickListener.onCancel();
                modelDialog.dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the icon calls neither onConfirm nor onCancel.
                modelDialog.dismiss();
            }
        });

        modelDialog.show();
    }

    /**
     * Shows the same dialog again, keeping the views and listeners set up in initView.
     */
    public void dialogShow() {
        if (modelDialog != null) {
            modelDialog.show();
        }
    }

    public void dialogCancel() {
        if (modelDialog != null) {
            modelDialog.dismiss();
        }
    }

    public void setConfirmButtonColor(int color) {
        // color is a color resource id resolved through the context's resources, not a color
        // value.
        btn_confirm.setTextColor(mContext.getResources().getColor(color));
    }

    public void setCancelButtonColor(int color) {
        btn_cancel.setTextColor(mContext.getResources().getColor(color));
    }

    public void setBtn_ConfirmText(String str) {
        btn_confirm.setText(str);
    }

    public void setBtn_CancelText(String str) {
        btn_cancel.setText(str);
    }

    /**
     * Takes a View visibility constant and applies it to the cancel button and the bottom line
     * view together.
     */
    public void setBtn_CancelVisible(int visiable) {
        btn_cancel.setVisibility(visiable);
        view_buttom_line.setVisibility(visiable);
    }

    public void setBtnTextBold() {
        btn_cancel.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        btn_confirm.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
    }

    public void setImg_closeVisible(int visiable) {
        img_close.setVisibility(visiable);
    }

    /**
     * If this is called before the first draw, the one-shot pre-draw listener then overwrites the
     * gravity set here.
     */
    public void setGravityTip(int center) {
        tv_tip_content.setGravity(center);
    }

    public void setCanceledOutside(boolean flag) {
        // Turns cancelling by back press and by outside touch on or off together.
        modelDialog.setCancelable(flag);
        modelDialog.setCanceledOnTouchOutside(flag);
    }

    public void setTitle(String dialogTitle) {
        if (tv_title != null) {
            tv_title.setText(dialogTitle);
        }
    }

    /**
     * Sets plain text, so unlike the constructor no HTML is rendered.
     */
    public void setTipContent(String dialogContent) {
        if (tv_tip_content != null) {
            tv_tip_content.setText(dialogContent);
        }
    }

    public interface OnConfirmClickListener {
        /**
         * str is the trimmed field text, or an empty string when the dialog has no field.
         */
        void onConfirm(String str);

        void onCancel();
    }
}
