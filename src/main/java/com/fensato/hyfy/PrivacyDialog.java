/*
 * Builds a dialog from the dialog_privacy layout, fills it with the four texts given to the
 * constructor, and routes its two buttons to one ClickInterface. The constructor only stores the
 * texts; they reach the views in onCreate, when the dialog is first created. The listener can be
 * set before or after that, because each click reads the field at the moment it happens. With no
 * listener set, the buttons do nothing, and the dialog stays open because neither handler
 * dismisses it.
 */
package com.fensato.hyfy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 协议弹框: a title, a text whose clickable spans work, a confirm and a cancel button.
 */
public class PrivacyDialog extends Dialog {

    public interface ClickInterface {
        void doConfirm();

        void doCancel();
    }

    private final String title;
    private final CharSequence content;
    private final String confirm;
    private final CharSequence cancel;
    private ClickInterface clickListener;

    public PrivacyDialog(Context context, String title, CharSequence content, String confirm, CharSequence cancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plain window title is dropped before setContentView, since window features can no
        // longer be requested once content is set; the layout's own title view shows the title
        // instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        ((TextView) findViewById(R.id.title)).setText(title);
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        // Lets the ClickableSpans in the text receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView confirmView = findViewById(R.id.confirm_btn);
        confirmView.setText(confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doConfirm();
                }
            }
        });
        TextView cancelView = findViewById(R.id.cancel_btn);
        cancelView.setText(cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doCancel();
                }
            }
        });
    }

    public void setClickListener(ClickInterface clickListener) {
        this.clickListener = clickListener;
    }
}
