/*
 * Binds the role conversation screen layout to typed view fields. inflate loads the layout and
 * passes the root to bind. bind must find six children by id, in a fixed order: back button,
 * container, more button, next role avatar, next role name and role name. Every child except the
 * next role name text is stored as a field, and any missing child makes binding fail with its
 * resource name.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/**
 * View Binding Class for activity_role_conversation.xml layout.
 */
public final class ActivityRoleConversationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout moreButton;

    @NonNull
    public final AppCompatImageView nextRoleAvatar;

    @NonNull
    public final AppCompatTextView tvRoleName;

    private ActivityRoleConversationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton,
            @NonNull FrameLayout container,
            @NonNull LinearLayout moreButton,
            @NonNull AppCompatImageView nextRoleAvatar,
            @NonNull AppCompatTextView tvNextRoleName,
            @NonNull AppCompatTextView tvRoleName) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.container = container;
        this.moreButton = moreButton;
        this.nextRoleAvatar = nextRoleAvatar;
        this.tvRoleName = tvRoleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoleConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoleConversationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; attaching is done by
        // hand just below.
        View root = inflater.inflate(R.layout.activity_role_conversation, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoleConversationBinding bind(@NonNull View rootView) {
        // Look up each required child; stop at the first missing one and report its id.
        int id;
        // Each lookup sets id before it searches, so after a break id holds the child that was not
        // found.
        missingId:
        {
            id = R.id.back_button;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.more_button;
            LinearLayout moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.next_role_avatar;
            AppCompatImageView nextRoleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (nextRoleAvatar == null) {
                break missingId;
            }

            id = R.id.tv_next_role_name;
            AppCompatTextView tvNextRoleName = ViewBindings.findChildViewById(rootView, id);
            if (tvNextRoleName == null) {
                break missingId;
            }

            id = R.id.tv_role_name;
            AppCompatTextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other type throws
            // ClassCastException.
            return new ActivityRoleConversationBinding((ConstraintLayout) rootView, backButton,
                    container, moreButton, nextRoleAvatar, tvNextRoleName, tvRoleName);
        }
        // For example, if back_button, container, more_button and next_role_avatar are found but
        // tv_next_role_name is not, the message names tv_next_role_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
