/*
 * Base for full pay pages. On attach it reads the order from the host intent and keeps the
 * activity as a BackController if it is one. onCreateView builds a vertical layout with a title
 * bar (back button, title, row for extra buttons) and puts the subclass's createContentView below
 * it. Navigation pops the back stack or finishes the activity. showFragment either shows a dialog
 * page or puts the new page in this page's container.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;

/** A pay page: a title bar (back, title, extra buttons) above the page's own content. */
public abstract class BaseFragment extends Fragment {
    public PaymentInfo paymentInfo;
    /**
     * This is null when the host activity does not implement BackController, so subclasses must
     * check it before use.
     */
    protected BackController backControl;
    private Button backButton;
    private TextView titleText;
    private LinearLayout titleButtons;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        paymentInfo = activity.getIntent().getParcelableExtra("sj_pay_info");
        if (activity instanceof BackController) {
            backControl = (BackController) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(getActivity());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(getActivity());
        backButton.setText("返回");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.addView(backButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleText = new TextView(getActivity());
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        // getTitle is called while the view is built, so a subclass must have its title ready by
        // onCreateView.
        titleText.setText(getTitle());
        // Zero width with weight 1 lets the title take whatever space the back button and extra
        // buttons leave.
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleButtons = new LinearLayout(getActivity());
        titleButtons.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.addView(titleButtons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // root is passed as the container so inflation gets matching layout params. The subclass
        // must not attach the view itself, because it is added to root just below and a view can
        // have only one parent.
        View content = createContentView(inflater, root, savedInstanceState);
        // Zero height with weight 1 makes the content fill all the space under the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public String getTitle() {
        return "";
    }

    public String getPayType() {
        return "";
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void closePage() {
        getActivity().finish();
    }

    protected void goBack() {
        // With entries on the back stack the previous page returns. With none the whole activity
        // finishes, so the back button on the first page ends payment.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            closePage();
        }
    }

    protected void onBackPressed() {
        goBack();
    }

    /** A dialog page is shown as a dialog; any other page takes this page's place. */
    protected void showFragment(Fragment fragment, boolean addToBackStack) {
        // A DialogFragment is shown with its class simple name as tag, and the addToBackStack flag
        // is ignored.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(getFragmentManager(), fragment.getClass().getSimpleName());
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // getId is this page's container id, so the new page takes the same slot.
        transaction.replace(getId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    protected void setTitleBar(View.OnClickListener backListener, String title) {
        // This replaces the default back handler. That default calls onBackPressed, so overriding
        // onBackPressed is the other way to change back.
        backButton.setOnClickListener(backListener);
        titleText.setText(title);
    }

    protected void addTitleButton(View.OnClickListener listener, String text) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        titleButtons.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Both prompts show the same dialog: confirm finishes the activity, and cancel only dismisses
     * the dialog.
     */
    protected void showExitConfirm(String message) {
        showClosePrompt(message);
    }

    protected void showConfirmDialog(String message) {
        showClosePrompt(message);
    }

    /** Overridden by the web pay pages: asks whether the payment is done. */
    protected void confirmPayment() {
    }

    private void showClosePrompt(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closePage();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
