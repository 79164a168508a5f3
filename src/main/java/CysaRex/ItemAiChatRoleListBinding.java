/*
 * Wraps item_ai_chat_role_list, a ConstraintLayout row with a cover image, a name label, a small
 * dot view and a chat button. inflate builds the row and passes it to bind, which checks four
 * child IDs and constructs the holder; only the three-argument inflate exists, so callers always
 * state a parent and an attach choice.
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

/** @noinspection ALL*/
public final class ItemAiChatRoleListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cover;

    /**
     * Typed as plain View, so a view of any type with id line_dot passes the lookup.
     */
    @NonNull
    public final View lineDot;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemAiChatRoleListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView chatButton, @NonNull AppCompatImageView cover,
            @NonNull View lineDot, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.cover = cover;
        this.lineDot = lineDot;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parent provides layout params while the inflater never attaches; attaching happens by hand
     * only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemAiChatRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ai_chat_role_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks chat_button, cover, line_dot and tv_name in that order and throws for the first
     * absent one; for example, a row without cover reports cover even if tv_name is also gone. The
     * root must be a ConstraintLayout for the cast to succeed.
     */
    @NonNull
    public static ItemAiChatRoleListBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.chat_button;
            AppCompatImageView chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            id = R.id.cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.line_dot;
            View lineDot = ViewBindings.findChildViewById(rootView, id);
            if (lineDot == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemAiChatRoleListBinding((ConstraintLayout) rootView, chatButton, cover,
                    lineDot, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
