/*
 * Full-screen tip dialog asking the user to try another VPN, with a confirm button and a close
 * button. showDialog builds one static instance the first time and shows that same object on each
 * later call. Callers attach the confirm action through setOnConfirmListener on the returned
 * dialog. The view is inflated in onCreateView before onActivityCreated binds the click listeners,
 * so both buttons can be found by then.
 */
package com.lorrovia.ai.vpn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lorrovia.ai.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.atomvpn.android.R;

public class TryOtherVPNTipDialog extends BaseFullScreenDialogFragment implements View.OnClickListener {
    private Context context;
    private View rootView;

    /**
     * Nothing here sets it back to null, so the first instance and its confirm action are reused
     * by every later showDialog call.
     */
    private static TryOtherVPNTipDialog instance;
    private Runnable onConfirmAction = null;

    private void bindClickListeners() {
        rootView.findViewById(R.id.close_button).setOnClickListener(this);
        rootView.findViewById(R.id.confirm_button).setOnClickListener(this);
    }

    public static TryOtherVPNTipDialog showDialog(FragmentManager fragmentManager) {
        if (instance == null) {
            instance = new TryOtherVPNTipDialog();
        }
        instance.show(fragmentManager, TryOtherVPNTipDialog.class.getSimpleName());
        return instance;
    }

    public void setOnConfirmListener(Runnable runnable) {
        onConfirmAction = runnable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        bindClickListeners();
    }

    private void setupViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                // Dismissal comes first, and the Runnable given to setOnConfirmListener runs after
                // it. dismissAllowingStateLoss does not fail when the host's state has already
                // been saved.
                dismissAllowingStateLoss();
                onConfirmAction.run();
                break;
            case R.id.close_button:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The first inflater's context is kept, and later view creations do not replace it.
        if (context == null) {
            context = inflater.getContext();
        }
        rootView = inflater.inflate(R.layout.dialog_try_other_vpn_tip, container);
        return rootView;
    }


}
