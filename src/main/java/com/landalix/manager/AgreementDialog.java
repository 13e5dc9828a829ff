/*
 * Builds a modal consent dialog whose message holds two orange clickable links: one opens the
 * agreement screen and the other opens the privacy screen. The user can leave only by agreeing or
 * by exiting. Agreeing records the choice and notifies the listener. Exiting dismisses the dialog
 * and finishes the host Activity.
 */
package com.landalix.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.landalix.manager.util.SpUtil;

public class AgreementDialog extends Dialog {

    private Activity mContext;
    private final onAgreeListener mListener;

    /**
     * The context must be an Activity, because it is cast here and later used to start the link
     * screens and to finish the host.
     */
    public AgreementDialog(@NonNull Context context,onAgreeListener listener) {
        super(context);
        mContext = (Activity) context;
        mListener = listener;
        setContentView(R.layout.dialog_agreement);
        // The agreement string is a format template, and its two placeholders receive the two link
        // titles.
        String content = String.format(context.getResources().getString(R.string.agreement),
                context.getResources().getString(R.string.xieyi),context.getResources().getString(R.string.zhengce));
        SpannableString spannable = new SpannableString(content);
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mContext.startActivity(new Intent(mContext,Agreement1Activity.class));
            }
        };
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mContext.startActivity(new Intent(mContext,Agreement2Activity.class));
            }
        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FD5621"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FD5621"));
        // The span ranges are fixed character offsets into the formatted text, so any change to
        // the template or title lengths moves the links off their words; end offsets are
        // exclusive, so each range covers six characters.
        spannable.setSpan(click,89,95,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan,89,95,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(click2,96,102,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan2,96,102,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = findViewById(R.id.tv_content);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
        // Back presses and outside taps cannot close the dialog, so the user has to choose one of
        // the two buttons.
        setCancelable(false);

        View agree = findViewById(R.id.tv_agree);
        agree.setOnClickListener(this::agree);
        View exit = findViewById(R.id.tv_exit);
        exit.setOnClickListener(this::exitApp);
    }

    public void exitApp(View view){
        dismiss();
        mContext.finish();
    }

    public void agree(View view){
        dismiss();
        // Records consent under the key "agree"; the listener is optional and is skipped when
        // null.
        SpUtil.single().put("agree",true);
        if(mListener!=null){
            mListener.onAgree();
        }
    }

    public interface onAgreeListener{

        void onAgree();
    }
}
