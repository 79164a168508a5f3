/*
 * Binds the dialog_common_alert_dialog layout. inflate builds it, then bind finds the cancel and
 * confirm buttons and two text views, and the holder keeps all four with the ConstraintLayout
 * root. Failure is funnelled through one break at the end of the nested checks rather than one per
 * level, with the exception naming whichever view was looked up last.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

public final class DialogCommonAlertDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTip;

    private DialogCommonAlertDialogBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatTextView cancelButton,
                                           @NonNull AppCompatTextView confirmButton, @NonNull AppCompatTextView tvDesc,
                                           @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tvDesc = tvDesc;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the returned view as the layout root while
        // still applying the parent's layout params.
        final var rootView = inflater.inflate(R.layout.dialog_common_alert_dialog, parent, false);

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static DialogCommonAlertDialogBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            // Each id is set before its lookup, so a null result leaves the block with that id
            // still set.
            id = R.id.cancel_button;
            // findChildViewById searches the views under rootView, so an id carried by the root
            // itself would not satisfy the lookup.
            AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton != null) {
                id = R.id.confirm_button;
                AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.confirm_button);
                if (confirmButton != null) {
                    id = R.id.tv_desc;
                    AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                    if (tvDesc != null) {
                        id = R.id.tv_tip;
                        AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
                        if (tvTip != null) {

                            // All four views were found; the cast of the root to ConstraintLayout
                            // is the last thing that can fail.
                            return new DialogCommonAlertDialogBinding((ConstraintLayout) rootView,
                                    cancelButton, confirmButton, tvDesc, tvTip);
                        }
                    }
                }
            }
            // Reached whenever any of the four nested checks fails; a missing tv_desc, for
            // example, leaves id at R.id.tv_desc. Besides the return, this break is the only way
            // out of the block.
            break missingId;
        }

        // Produces a message such as one ending in id/tv_desc; NullPointerException is the type
        // thrown for any missing view.
        final var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
