/*
 * Binds the retry-response chat item layout to typed fields for its three image buttons: cai,
 * retry and zan. inflate loads the layout with an optional parent and passes the root to bind.
 * bind looks up the three buttons in that order and throws on the first one that is missing. All
 * three buttons and the root are kept as fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/**
 * View Binding Class for item_chat_retry_response.xml layout.
 */
public final class ItemChatRetryResponseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView caiButton;

    @NonNull
    public final AppCompatImageView retryButton;

    @NonNull
    public final AppCompatImageView zanButton;

    private ItemChatRetryResponseBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView caiButton,
            @NonNull AppCompatImageView retryButton,
            @NonNull AppCompatImageView zanButton) {
        this.rootView = rootView;
        this.caiButton = caiButton;
        this.retryButton = retryButton;
        this.zanButton = zanButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatRetryResponseBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params that fit the
        // parent. Attaching, if asked for, follows.
        View root = inflater.inflate(R.layout.item_chat_retry_response, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatRetryResponseBinding bind(@NonNull View rootView) {
        // Look up each required child; stop at the first missing one and report its id.
        int id;
        // id is set before each lookup, so a break leaves it naming the first button that was
        // missing.
        missingId:
        {
            id = R.id.cai_button;
            AppCompatImageView caiButton = ViewBindings.findChildViewById(rootView, id);
            if (caiButton == null) {
                break missingId;
            }

            id = R.id.retry_button;
            AppCompatImageView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.zan_button;
            AppCompatImageView zanButton = ViewBindings.findChildViewById(rootView, id);
            if (zanButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the item root is not a ConstraintLayout.
            return new ItemChatRetryResponseBinding((ConstraintLayout) rootView, caiButton,
                    retryButton, zanButton);
        }
        // For example, if cai_button is found but retry_button is missing, the message names
        // retry_button and zan_button is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
