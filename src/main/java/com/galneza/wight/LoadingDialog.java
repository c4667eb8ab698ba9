/*
 * Builds a themed dialog in code, with no layout resource: a white horizontal row holding a
 * progress spinner, the message text and a small button, each sized to its content. The
 * constructor is package-private, so code outside this package gets the dialog through
 * LoadingDialogBuilder. A button click is only forwarded to the given DialogClickListener, which
 * alone decides whether anything closes.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner, a message and a cancel button; the button's listener decides what to close. */
public class LoadingDialog extends Dialog {

    LoadingDialog(Context context, int theme, String message, final DialogClickListener listener) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels, truncating the fraction; for example, density 2.75 gives 44
        // px. The same value pads the row's border and both sides of the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView messageText = new TextView(context);
        messageText.setText(message);
        messageText.setTextColor(Color.BLACK);
        messageText.setPadding(padding, 0, padding, 0);
        layout.addView(messageText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setTextSize(12);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        layout.addView(cancelButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
