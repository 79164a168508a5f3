/*
 * Binds the recommended message item layout to a single typed text field. inflate loads the layout
 * against an optional parent and passes the root to bind. bind requires the tv_message child and
 * throws with its resource name if it is absent.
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

/**
 * View Binding Class for item_recommend_message.xml layout.
 */
public final class ItemRecommendMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessage;

    private ItemRecommendMessageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to the check below.
        View root = inflater.inflate(R.layout.item_recommend_message, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendMessageBinding bind(@NonNull View rootView) {
        // Look up the required child and report its id if it is missing.
        int id;
        missingId:
        {
            id = R.id.tv_message;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the item root is not a ConstraintLayout.
            return new ItemRecommendMessageBinding((ConstraintLayout) rootView, tvMessage);
        }
        // Reached only when tv_message was not found, so the message always names that one id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
