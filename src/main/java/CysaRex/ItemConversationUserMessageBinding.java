/*
 * Binds the item_conversation_user_message layout. inflate creates the view tree under a
 * ConstraintLayout root, and bind requires the resend button and a text view, keeping both as
 * fields, or throws naming the first one missing.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

public final class ItemConversationUserMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView resendButton;

    @NonNull
    public final AppCompatTextView tvServerMessage;

    /**
     * Only bind calls this, after both lookups returned non-null views.
     */
    private ItemConversationUserMessageBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull AppCompatImageView resendButton,
                                               @NonNull AppCompatTextView tvServerMessage) {
        this.rootView = rootView;
        this.resendButton = resendButton;
        this.tvServerMessage = tvServerMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationUserMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
          // The parent supplies layout params only; attachment is manual, so the returned root is
          // this layout's and not the parent.
          final var root = inflater.inflate(R.layout.item_conversation_user_message, parent, false);
          // attachToParent true with a null parent throws from addView.
          if (attachToParent) {
              parent.addView(root);
          }
          return bind(root);
    }

    @NonNull
    public static ItemConversationUserMessageBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
              // resend_button is checked first, so when both views are absent the message names
              // resend_button.
              final var resendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.resend_button);
              if (resendButton != null) {
                  final var tvServerMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_server_message);
                  if (tvServerMessage != null) {

                        // The cast of rootView happens only here, after both children exist.
                        return new ItemConversationUserMessageBinding((ConstraintLayout) rootView,
                                resendButton, tvServerMessage);
                  }
                  // Here resend_button was found but tv_server_message was not.
                  id = R.id.tv_server_message;
                  break missingId;
              }
              id = R.id.resend_button;
        }

          // id is set on both failure paths before this line; getResourceName yields the
          // package:id/name text.
          final var missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
