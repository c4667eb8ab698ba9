/*
 * Collects the dialog's options through chained setters and applies them in build(). Each build()
 * call creates a new LoadingDialog from the current values, so setter calls made after build() do
 * not change a dialog that already exists.
 */
package com.galneza.wight;

import android.content.Context;

/** Builds a LoadingDialog. */
public class LoadingDialogBuilder {
    private final Context context;
    private boolean cancelable = true;
    private String message = "";
    /**
     * Stays 0 unless set, and the Dialog constructor treats 0 as the context's default dialog
     * theme.
     */
    private int theme;
    private DialogClickListener listener;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public LoadingDialogBuilder setOnButtonClickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadingDialog build() {
        LoadingDialog dialog = new LoadingDialog(context, theme, message, listener);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
