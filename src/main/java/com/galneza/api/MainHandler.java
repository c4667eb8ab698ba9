/*
 * Runs on the looper it is given and routes SdkManager's result codes to the game. Login results
 * go to the static apiListener. Logout clears the stored user and then tells userApiListener. The
 * bind-info code opens its URL with an ACTION_VIEW intent from the current activity, and two other
 * codes are only logged. Listeners and the activity are read when the message is delivered, so a
 * null one just drops that message.
 */
package com.galneza.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.url.model.BindInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.DebugLog;

/** Delivers SdkManager's messages to the game's listeners on the main thread. */
class MainHandler extends Handler {
    private final SdkManager owner;

    MainHandler(SdkManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // All three codes reach onSuccess with msg.obj, so the game tells them apart by the
            // object it receives.
            case SdkManager.RESULT_SUCCESS:
            case SdkManager.RESULT_FAIL:
            case SdkManager.CODE_LOGIN_FAIL:
                if (SdkManager.apiListener != null) {
                    SdkManager.apiListener.onSuccess(msg.obj);
                }
                break;
            case SdkManager.RESULT_CANCEL: // logout
                // The user is cleared even when no logout listener is set.
                UserManager.getInstance().clearUser();
                if (SdkManager.userApiListener != null) {
                    SdkManager.userApiListener.onLogout(msg.obj);
                }
                break;
            case SdkManager.CODE_USER_INFO:
                if (owner.currentActivity != null) {
                    // For this code msg.obj must be a BindInfo, or the cast throws on the main
                    // thread.
                    String url = ((BindInfo) msg.obj).getBindUrl();
                    owner.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            case SdkManager.CODE_USER_SIGN:
                DebugLog.info("user sign: " + msg.obj);
                break;
            case SdkManager.CODE_USER_EXTRA:
                DebugLog.info("user extra flags: " + msg.obj);
                break;
            default:
                break;
        }
    }
}
