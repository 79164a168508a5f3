/*
 * Wraps item_chat_new_conversation, a LinearLayout row holding one text view, and exposes that
 * text view as a typed field. inflate builds the row and passes it to bind, which checks the
 * single child and builds the holder.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.atomvpn.android.R;

/** @noinspection ALL*/
public final class ItemChatNewConversationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvNewConversationTip;

    private ItemChatNewConversationBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvNewConversationTip) {
        this.rootView = rootView;
        this.tvNewConversationTip = tvNewConversationTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent only for layout params and attaches by hand when asked, so bind receives the
     * row root; a true attachToParent with a null parent throws at addView.
     */
    @NonNull
    public static ItemChatNewConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_new_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the ConstraintLayout bindings, the root here must be a LinearLayout or the cast
     * throws ClassCastException; a row lacking tv_new_conversation_tip throws NullPointerException
     * naming that ID.
     */
    @NonNull
    public static ItemChatNewConversationBinding bind(@NonNull View rootView) {
        // Look up the required child; if missing it is reported by its ID.
        int id;
        missingId: {
            id = R.id.tv_new_conversation_tip;
            AppCompatTextView tvNewConversationTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNewConversationTip == null) {
                break missingId;
            }

            return new ItemChatNewConversationBinding((LinearLayout) rootView,
                    tvNewConversationTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
