/*
 * Binds the role menu list item layout to typed fields: the user avatar, message text, message
 * count text and name text. inflate loads the layout against an optional parent and passes the
 * root to bind. bind looks up the four children in that order and stops at the first one that is
 * missing. It throws with that child's resource name, so a layout missing any of them cannot be
 * bound.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/**
 * View Binding Class for item_chat_role_menu_list.xml layout.
 */
public final class ItemChatRoleMenuListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ivUserAvatar;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvMessageCount;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemChatRoleMenuListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ivUserAvatar,
            @NonNull AppCompatTextView tvMessage,
            @NonNull AppCompatTextView tvMessageCount,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivUserAvatar = ivUserAvatar;
        this.tvMessage = tvMessage;
        this.tvMessageCount = tvMessageCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatRoleMenuListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the false argument leaves attaching to the
        // check below.
        View root = inflater.inflate(R.layout.item_chat_role_menu_list, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatRoleMenuListBinding bind(@NonNull View rootView) {
        // Look up each required child; stop at the first missing one and report its id.
        int id;
        // Each lookup assigns id first, so the code after the block always knows which child was
        // missing.
        missingId:
        {
            id = R.id.iv_user_avatar;
            ImageFilterView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_message_count;
            AppCompatTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the item root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ItemChatRoleMenuListBinding((ConstraintLayout) rootView, ivUserAvatar,
                    tvMessage, tvMessageCount, tvName);
        }
        // For example, if the avatar and message text are found but tv_message_count is missing,
        // the message names tv_message_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
