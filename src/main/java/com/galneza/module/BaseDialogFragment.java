/*
 * Base for pay pages shown as dialogs. It reads the order from the host activity's intent when it
 * attaches and can replace itself with a full page. It writes changed order data back into that
 * intent, so pages attached later read the new values.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;

/** A pay page shown as a dialog; it can hand over to a full page. */
public class BaseDialogFragment extends DialogFragment {
    public PaymentInfo payParams;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        payParams = activity.getIntent().getParcelableExtra("sj_pay_info");
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /** Closes this dialog and shows the page in the activity's content. */
    public void switchFragment(Fragment fragment, boolean back) {
        FragmentManager manager = getFragmentManager();
        // The manager is fetched before dismiss, so the replacement is committed on the same
        // manager that held this dialog.
        dismiss();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void updatePayParams(PaymentInfo params) {
        payParams = params;
        Intent intent = getActivity().getIntent();
        // getExtras returns null when the intent has no extras, so this expects the pay extras to
        // be there already.
        Bundle bundle = intent.getExtras();
        bundle.putParcelable("sj_pay_info", params);
        intent.putExtras(bundle);
        getActivity().setIntent(intent);
    }
}
