package com.galneza.wight;

import android.view.View;

/** Click on a button of an SDK dialog. */
public interface DialogClickListener {
    /**
     * ExitDialog calls this after dismiss(), with the clicked button.
     */
    void onClick(View v);
}
