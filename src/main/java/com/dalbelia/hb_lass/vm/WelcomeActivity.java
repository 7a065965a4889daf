/*
 * Shows a splash image that fades and grows for three seconds, then decides where to go. When the
 * animation ends, a preference keyed by the current version code tells whether the user has
 * already accepted the terms. If so, it goes straight on; otherwise it builds a consent dialog
 * whose text links to the agreement pages. Going on opens the main screen when a token is stored,
 * or the login screen otherwise, and in both cases finishes this screen.
 */
package com.dalbelia.hb_lass.vm;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.trinea.android.common.base.CommonActivity;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.widget.ConfirmDialog;

public class WelcomeActivity extends CommonActivity implements Animation.AnimationListener {

    private ImageView img_splash_love;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed to the base class's onCreate rather than set here.
        super.onCreate(savedInstanceState, R.layout.activity_welcome);
    }

    @Override
    public void initBoot() { }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The view must be found before initAnim runs, since the animation is started on it.
        img_splash_love = findViewById(R.id.img_splash_love);
        initAnim();

    }

    @Override
    public void initEvents() { }



    /**
     * The dialog's cancel button is labelled as agreeing and its confirm button as refusing, so
     * onCancel records consent and moves on while onConfirm just closes this screen.
     */
    private void showPrivate() {
        ConfirmDialog confirmDialog = new ConfirmDialog(WelcomeActivity.this
                , ""
                , new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String myContent) {
                finish();
            }
            @Override
            public void onCancel() {
                // Stores true under the version code turned into a string, so version code 12
                // gives key "12"; a later version code reads a different key and the consent
                // question comes back.
                SpUtils.put(WelcomeActivity.this, AppUtils.getVersionCode(WelcomeActivity.this)+"",true);
                enter();
            }
        }, "");
        // The content is the styled sentence from getClickableSpan, carrying the underlines,
        // colour and click handlers.
        confirmDialog.setContentBySpanString(getClickableSpan());
        confirmDialog.setBtn_CancelText("同意并继续使用APP");
        confirmDialog.setBtn_ConfirmText("拒绝");
        confirmDialog.setConfirmButtonColor(R.color.text_blue);
        confirmDialog.setCancelButtonColor(R.color.text_blue);
    }

    private void initAnim() {
        // Passing true makes the fade and the scale share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        // 逐渐淡出
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
        // 图片的变化比例
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // The 3000 ms set on the set applies to both children; fill-after keeps the faded,
        // enlarged image in place, and the listener receives onAnimationEnd to pick the next step.
        animationSet.setDuration( 3000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(this);
        img_splash_love.startAnimation(animationSet);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With default false, a first run, or a run after the version code changes, lands in
        // showPrivate; the cast expects SpUtils.get to hand back a Boolean when given a boolean
        // default.
        if ((boolean) SpUtils.get(WelcomeActivity.this, AppUtils.getVersionCode(WelcomeActivity.this)+"",false)) {
            enter();
        }else {
            showPrivate();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }



    private void handle(){
        Runnable runnable = new Runnable() {
            public void run() {
                enter();
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    private void enter() {
        // A non-empty token opens the main screen directly; otherwise the login screen gets
        // Constant.FIRST set to true in its extras.
        if(!SpUtils.getToken().equals("")){
            startActivity(MainActivity.class);
        }else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constant.FIRST,true);
            startActivity(LoginActivity.class,bundle);
        }
        // finish runs on both branches, so going back from the next screen does not return to the
        // splash.
        finish();
    }
    ;
    /**
     * Marks two ranges of the 30-character sentence: 16 to 25 covers 使用条款和用户协议 and 26 to 30 covers
     * 隐私政策. Each range gets its own underline and a click handler that opens its own policy page
     * in WebViewActivity.
     */
    private SpannableString getClickableSpan() {
        //实例化spann
        SpannableString spanString =new SpannableString("使用该软件，即表示您同意该软件的使用条款和用户协议与隐私政策");
        UnderlineSpan agreementUnderline = new UnderlineSpan();
        UnderlineSpan privacyUnderline = new UnderlineSpan();
        spanString.setSpan(agreementUnderline, 16, 25,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(privacyUnderline, 26, 30,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置监听事件
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("Welcome","click");
                WebViewActivity.openURL(WelcomeActivity.this,"https://policy.example/protocol/info/381327287627959");
            }
        }, 16, 25,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("Welcome","click");
                WebViewActivity.openURL(WelcomeActivity.this,"https://policy.example/protocol/info/381327115886778");
            }
        }, 26, 30,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The red colour spans 16 to 30, so the joining character 与 at index 25 is red but neither
        // underlined nor clickable.
        spanString.setSpan(new ForegroundColorSpan(Color.RED), 16, 30,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
