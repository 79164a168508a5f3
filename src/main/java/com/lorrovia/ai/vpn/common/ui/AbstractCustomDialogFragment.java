/*
 * Builds a dialog with no title around a view supplied by the subclass, gives it a transparent
 * window background, blocks dismissal by outside touches, and then notifies the subclass.
 */
package com.lorrovia.ai.vpn.common.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorrovia.ai.vpn.common.widget.BaseDialogFragment;

/**
 * 封装自定义 style 的 dialog
 */
public abstract class AbstractCustomDialogFragment extends BaseDialogFragment {

    private View contentView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // createContentView runs first, and onDialogCreated runs only after the dialog is fully
        // set up, so subclasses can rely on their view being in place.
        contentView = createContentView();
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onDialogCreated();
        return dialog;
    }

    /**
     * 创建 Dialog 的 contentView
     *
     * @return dialog 的 contentView
     */
    public abstract View createContentView();

    /**
     * dialog 创建成功时回调。
     */
    public abstract void onDialogCreated();

}
