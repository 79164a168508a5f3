/*
 * Binds an existing tip view to its single text field. It offers only bind, so the caller must
 * inflate or otherwise supply the root view.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/**
 * ViewBinding class for a layout holding a single tip text view.
 */
public final class ViewTipBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTip;

    private ViewTipBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipBinding bind(@NonNull View rootView) {
        // Look up the required child and report its id if it is missing.
        int id;
        // id is set before the lookup, so the message after the block can name it.
        missingId:
        {
            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewTipBinding((ConstraintLayout) rootView, tvTip);
        }
        // Reached only when tv_tip is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
