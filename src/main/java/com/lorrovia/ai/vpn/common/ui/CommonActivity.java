/*
 * Base activity that sets a light status bar, shows and hides one shared loading dialog, and
 * forwards activity results to every fragment, including nested child fragments.
 */
package com.lorrovia.ai.vpn.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class CommonActivity extends BaseActivity {

    private LoadingDialogFragment loadingDialog;
    /**
     * True from a successful show until dismissLoading or the dialog's dismiss listener clears it;
     * it stops a second show while one is already up.
     */
    private boolean loadingShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 分发 activity result 事件到所有后代fragment
     *
     * @param fragment    fragment
     * @param requestCode request code.
     * @param resultCode  result code.
     * @param data        result data.
     */
    private void dispatchActivityResult(Fragment fragment,
                                        int requestCode, int resultCode, Intent data) {
        // Calls the fragment first, then recurses depth-first through its child fragment manager,
        // skipping null entries.
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childrenFragments =
                fragment.getChildFragmentManager().getFragments();
        for (Fragment f : childrenFragments) {
            if (f != null) {
                dispatchActivityResult(f, requestCode, resultCode, data);
            }
        }

    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingShowing = false;
    }

    public void showLoading() {
        if (loadingShowing) {
            return;
        }
        // The dialog fragment and its listener are created once and reused for later shows.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {//再此处重置
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loadingShowing = false;
                }
            });
        }
        // showNow commits the fragment transaction at once. If it throws, for example after the
        // state is saved, the flag stays false so a later call can try again.
        try {
            loadingDialog.showNow(getSupportFragmentManager(), "");
            loadingShowing = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment list is read afresh on each pass, and each top-level fragment's whole tree
        // is reached through dispatchActivityResult.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment != null) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }
}
