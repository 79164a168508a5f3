/*
 * Binds the dialog_add_time layout under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind. bind requires five children (the loading bar, the close and confirm buttons,
 * the ad flag text and the title) and throws naming the first one missing. Only the close and
 * confirm buttons are exposed as fields, next to the root.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.atomvpn.android.R;

public final class DialogAddTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final FrameLayout confirmButton;

    /**
     * Called only by bind after all five lookups succeed, so no argument is null.
     */
    private DialogAddTimeBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ContentLoadingProgressBar adLoading,
                                 @NonNull AppCompatImageView closeButton,
                                 @NonNull FrameLayout confirmButton, @NonNull AppCompatTextView ivAdFlag,
                                 @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddTimeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
          // The parent only guides layout params here; attaching, if asked, is done by hand below,
          // so bind always receives the layout's own root.
          final var root = inflater.inflate(R.layout.dialog_add_time, parent, false);
          if (attachToParent) {
              // Throws if attachToParent is true but parent is null.
              parent.addView(root);
          }
          return bind(root);
    }

    @NonNull
    public static DialogAddTimeBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
              // The order is ad_loading, close_button, confirm_button, iv_ad_flag, tv_title. With
              // confirm_button and tv_title both absent, the message names confirm_button, since
              // the chain stops at the first null.
              final var adLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.ad_loading);
              if (adLoading != null) {
                    final var closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
                    if (closeButton != null) {
                          final var confirmButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.confirm_button);
                          if (confirmButton != null) {
                                final var ivAdFlag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.iv_ad_flag);
                                if (ivAdFlag != null) {
                                      final var tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                      if (tvTitle != null) {

                                            // rootView is cast only here, after every child was
                                            // found.
                                            return new DialogAddTimeBinding((ConstraintLayout) rootView,
                                                    adLoading, closeButton, confirmButton, ivAdFlag, tvTitle);
                                      }
                                      id = R.id.tv_title;
                                      break missingId;
                                }
                                id = R.id.iv_ad_flag;
                                break missingId;
                          }
                          id = R.id.confirm_button;
                          break missingId;
                    }
                    id = R.id.close_button;
                    break missingId;
              }
              // The last failure case falls out of the block without a break; every path into the
              // code below has already assigned id.
              id = R.id.ad_loading;
        }

          // Reached only through a failed lookup; the id set just before leaving the block picks
          // the name in the message.
          final var missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
