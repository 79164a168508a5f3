/*
 * Wraps the fragment_explore_roles layout, a ConstraintLayout chat screen with a message list, a
 * recommendation list, a text input, a send button and several action rows, so callers reach those
 * children through typed fields. Inflation goes through inflate, which hands the tree to bind;
 * bind resolves twelve IDs in order, stops at the first absent one and otherwise builds the
 * holder. The fields are final and set once by the private constructor, so a holder always
 * reflects the view tree it was bound to.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.ai.vpn.widget.ShadowGradientView;
import com.atomvpn.android.R;

/** @noinspection ALL*/
public final class FragmentExploreRolesBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type is fixed by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionMenuButton;

    /**
     * A custom view type from the app's widget package; the element with id bottom_shadow must be
     * of this type or the typed lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final ShadowGradientView bottomShadow;

    @NonNull
    public final AppCompatImageView chatBackground;

    @NonNull
    public final LinearLayout clearHistoryButton;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final AppCompatEditText messageInput;

    /**
     * recommendTipList and recyclerView are both RecyclerViews and are told apart only by ID,
     * recommend_tip_list versus recycler_view.
     */
    @NonNull
    public final RecyclerView recommendTipList;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout resetButton;

    @NonNull
    public final AppCompatImageView sendButton;

    /**
     * Private so instances come only from bind, after every argument has passed its null check.
     */
    private FragmentExploreRolesBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionMenuButton, @NonNull ShadowGradientView bottomShadow,
            @NonNull AppCompatImageView chatBackground, @NonNull LinearLayout clearHistoryButton,
            @NonNull LinearLayout inputLayout, @NonNull ConstraintLayout inputView,
            @NonNull AppCompatEditText messageInput, @NonNull RecyclerView recommendTipList,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout resetButton,
            @NonNull AppCompatImageView sendButton, @NonNull AppCompatTextView tvUnreadCount) {
        this.rootView = rootView;
        this.actionMenuButton = actionMenuButton;
        this.bottomShadow = bottomShadow;
        this.chatBackground = chatBackground;
        this.clearHistoryButton = clearHistoryButton;
        this.inputLayout = inputLayout;
        this.messageInput = messageInput;
        this.recommendTipList = recommendTipList;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from one and stays detached until the
     * caller adds it.
     */
    @NonNull
    public static FragmentExploreRolesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind always sees the layout root, yet passes parent so the
     * inflater can derive layout params from it; a true attachToParent with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static FragmentExploreRolesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_explore_roles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all twelve children in the order shown; each ID is stored in id before its lookup,
     * so a null result breaks out with id naming the missing view. For instance, a layout missing
     * both input_view and tv_unread_count stops at the sixth step and reports only input_view.
     * Removing any of these twelve IDs from the layout makes bind throw.
     */
    @NonNull
    public static FragmentExploreRolesBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.action_menu_button;
            LinearLayout actionMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (actionMenuButton == null) {
                break missingId;
            }

            id = R.id.bottom_shadow;
            ShadowGradientView bottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadow == null) {
                break missingId;
            }

            id = R.id.chat_background;
            AppCompatImageView chatBackground = ViewBindings.findChildViewById(rootView, id);
            if (chatBackground == null) {
                break missingId;
            }

            id = R.id.clear_history_button;
            LinearLayout clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
            if (clearHistoryButton == null) {
                break missingId;
            }

            id = R.id.input_layout;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.input_view;
            ConstraintLayout inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.message_input;
            AppCompatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.recommend_tip_list;
            RecyclerView recommendTipList = ViewBindings.findChildViewById(rootView, id);
            if (recommendTipList == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reset_button;
            LinearLayout resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.send_button;
            AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            AppCompatTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views.
            return new FragmentExploreRolesBinding((ConstraintLayout) rootView, actionMenuButton,
                    bottomShadow, chatBackground, clearHistoryButton, inputLayout, inputView,
                    messageInput, recommendTipList, recyclerView, resetButton, sendButton,
                    tvUnreadCount);
        }
        // Entered only through a break, so id is the first missing ID; its resource name goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
