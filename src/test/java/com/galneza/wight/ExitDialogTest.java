/*
 * Checks the exit flow. Sjyx.exit shows an ExitDialog whose buttons report to the ExitListener,
 * recorded in heard as "success:" or "fail:" plus the message. The second test runs init so the
 * exit image and link from the server are saved, then opens the dialog from button5 twice, nulling
 * GameConfig's exit caches between rounds. find() looks up a dialog view by its resource name and
 * requires it to be shown.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.SdkTestCase;
import com.galneza.common.ExitListener;
import com.galneza.common.Sjyx;
import com.galneza.config.GameConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Exit: Sjyx.exit shows ExitDialog; cancel -> fail and closes, exit -> ExitSuccess("exit"); demo button5 shows it. */
public class ExitDialogTest extends SdkTestCase {

    @Test
    public void cancelFailsAndClosesExitSucceedsWithExit() {
        startMain();
        final List<String> heard = new ArrayList<>();
        ExitListener listener = new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                heard.add("success:" + msg);
            }

            @Override
            public void fail(String msg) {
                heard.add("fail:" + msg);
            }
        };
        Sjyx.exit(main, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        tap(dialog, "sj_exit_cancel");
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and reports fail with the message "fail".
        assertEquals(Arrays.asList("fail:fail"), heard);
        Sjyx.exit(main, listener);
        // A fresh dialog is opened. Confirm reports success with "exit" but leaves main running,
        // so closing the game is left to the listener.
        tap(ShadowDialog.getLatestDialog(), "sj_exit_confirm");
        assertEquals(Arrays.asList("fail:fail", "success:exit"), heard);
        assertFalse(main.isFinishing());
    }

    @Test
    public void button5ShowsTheExitImageAndLinkInitSaved() throws Exception {
        startMain();
        init();
        for (int i = 0; i < 2; i++) {
            tap(main, "button5");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The link text is the absolute exit URL, built from the server's "/page/exit" path
            // and the host it was reached on.
            assertEquals("https://127.0.0.1:" + server.getPort() + "/page/exit", ((TextView) find(dialog, "sj_exit_link")).getText().toString());
            ImageView image = (ImageView) find(dialog, "sj_exit_image");
            // The image arrives asynchronously from the server's /icon/exit.png, so its drawable
            // is polled.
            waitFor(() -> image.getDrawable() != null);
            dialog.dismiss();
            // Both exit caches are nulled so the second round runs with them empty.
            GameConfig.exitUrlCache = GameConfig.exitImgCache = null;
        }
    }

    private View find(Dialog dialog, String id) {
        // Ids are resolved by name at run time in the app's package, so a renamed id fails here.
        View v = dialog.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
        assertTrue(id, v.isShown());
        return v;
    }

    private void tap(Dialog dialog, String id) {
        find(dialog, id).performClick();
    }
}
