/*
 * Binds the purchase-success screen layout to typed view fields. inflate loads the layout and
 * passes its root to bind. bind looks up the close button, flag image, pre-connect tip text,
 * unsubscribe text and VIP view by id, and stops at the first one that is absent. Only the root,
 * close button and unsubscribe button become fields, but all five children must exist for binding
 * to succeed.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/**
 * View Binding Class for activity_purchase_success.xml layout.
 */
public final class ActivityPurchaseSuccessBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatTextView unsubscribeButton;

    private ActivityPurchaseSuccessBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatImageView ivFlag,
            @NonNull AppCompatTextView tvVipPreConnectTip,
            @NonNull AppCompatTextView unsubscribeButton,
            @NonNull LinearLayout vipNowView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.unsubscribeButton = unsubscribeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is not attached
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from the parent
        // without attaching. Attaching is done by hand below, so it stays optional.
        View root = inflater.inflate(R.layout.activity_purchase_success, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchaseSuccessBinding bind(@NonNull View rootView) {
        // Look up each required child; stop at the first missing one and report its id.
        int id;
        missingId:
        {
            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.tv_vip_pre_connect_tip;
            AppCompatTextView tvVipPreConnectTip = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPreConnectTip == null) {
                break missingId;
            }

            id = R.id.unsubscribe_button;
            AppCompatTextView unsubscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (unsubscribeButton == null) {
                break missingId;
            }

            id = R.id.vip_now_view;
            LinearLayout vipNowView = ViewBindings.findChildViewById(rootView, id);
            if (vipNowView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityPurchaseSuccessBinding((ConstraintLayout) rootView, closeButton,
                    ivFlag, tvVipPreConnectTip, unsubscribeButton, vipNowView);
        }
        // Reached only through a break, with id still holding the id that failed. For example, if
        // the first three lookups succeed and the unsubscribe button is missing, the message names
        // unsubscribe_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
