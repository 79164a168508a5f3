/*
 * Binds the dialog_chat_exit_tip layout, a ConstraintLayout root with cancel and confirm text
 * buttons and a close image button. inflate inflates the layout and delegates to bind. bind
 * demands six child ids, including dialog_result, iv_logo and tv_vip_pre_connect_info, and builds
 * the binding only when all six are present. The fields are final, so a binding always points at
 * the views it was built with.
 */
package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="androidx.constraintlayout.widget.ConstraintLayout" /> */
public final class DialogChatExitTipBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView cancelButton;

    public final AppCompatImageView closeButton;

    public final TextView confirmButton;

    private DialogChatExitTipBinding(@NonNull ConstraintLayout root,
            @NonNull TextView cancelButton, @NonNull AppCompatImageView closeButton,
            @NonNull TextView confirmButton, @NonNull RelativeLayout dialogResult,
            @NonNull ImageFilterView ivLogo, @NonNull TextView tvVipPreConnectInfo) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogChatExitTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatExitTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params to the root; attaching is done below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_chat_exit_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatExitTipBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // The six ids are checked in this order: cancel, close, confirm, dialog_result, iv_logo,
        // tv_vip_pre_connect_info. The first one that fails to resolve is the one reported.
        missingId: {
            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // dialog_result must resolve to a RelativeLayout. A view of another class under that
            // id raises ClassCastException at this assignment instead of the missing-view
            // exception.
            id = R.id.dialog_result;
            RelativeLayout dialogResult = ViewBindings.findChildViewById(rootView, id);
            if (dialogResult == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageFilterView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_vip_pre_connect_info;
            TextView tvVipPreConnectInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPreConnectInfo == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type fails here with
            // ClassCastException.
            return new DialogChatExitTipBinding((ConstraintLayout) rootView, cancelButton,
                    closeButton, confirmButton, dialogResult, ivLogo, tvVipPreConnectInfo);
        }
        // The numeric id left by the failed lookup is converted to its resource name. For example,
        // a missing iv_logo is reported by a name ending in id/iv_logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
