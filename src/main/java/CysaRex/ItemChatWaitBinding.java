/*
 * Binds the chat wait item layout, whose binding holds only its ConstraintLayout root and looks up
 * no children.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/**
 * View Binding Class for item_chat_wait.xml layout.
 */
public final class ItemChatWaitBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ItemChatWaitBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatWaitBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params that fit the
        // parent.
        View root = inflater.inflate(R.layout.item_chat_wait, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatWaitBinding bind(@NonNull View rootView) {
        // This is the only check, since there are no child lookups. A non-null root of another
        // type fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemChatWaitBinding((ConstraintLayout) rootView);
    }
}
