/*
 * Binds item_conversation_server_message, a ConstraintLayout root holding the message text and a
 * resend image button. inflate inflates the layout under an optional parent and delegates to bind.
 * bind resolves both ids and returns them in a binding with final fields, throwing if either is
 * absent.
 */
package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="androidx.constraintlayout.widget.ConstraintLayout" /> */
public final class ItemConversationServerMessageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView resendButton;

    public final AppCompatTextView tvMessage;

    private ItemConversationServerMessageBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView resendButton, @NonNull AppCompatTextView tvMessage) {
        this.root = root;
        this.resendButton = resendButton;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemConversationServerMessageBinding inflate(@NonNull LayoutInflater
            inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for the root's layout params only; attachToParent true adds the root
        // with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_conversation_server_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationServerMessageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // resend_button is checked before tv_message, so when both are absent the exception names
        // resend_button.
        missingId: {
            id = R.id.resend_button;
            AppCompatImageView resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other type passed to bind fails with
            // ClassCastException.
            return new ItemConversationServerMessageBinding((ConstraintLayout) rootView,
                    resendButton, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
