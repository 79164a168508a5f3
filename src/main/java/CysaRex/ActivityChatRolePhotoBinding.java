/*
 * Wraps the activity_chat_role_photo layout: a ConstraintLayout root holding a close image, a
 * PhotoView picture and a ContentLoadingProgressBar, exposed as final fields. Callers can inflate
 * the layout through either inflate overload, and the new tree is handed to bind. They can also
 * call bind directly on a tree that is already inflated. bind looks up each child id in turn and
 * either returns a fully populated binding or throws.
 */
package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.ai.vpn.widget.PhotoView;
import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="androidx.constraintlayout.widget.ConstraintLayout" /> */
public final class ActivityChatRolePhotoBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView ivClose;

    public final PhotoView ivPicture;

    public final ContentLoadingProgressBar loading;

    private ActivityChatRolePhotoBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView ivClose, @NonNull PhotoView ivPicture,
            @NonNull ContentLoadingProgressBar loading) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivPicture = ivPicture;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChatRolePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatRolePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // Attaching is always left false here and done by hand below, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat_role_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatRolePhotoBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // id is reassigned before each lookup, so after a break it holds the first id that was not
        // found. The lookup order therefore decides which id the message names.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            PhotoView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.loading;
            ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The cast requires the bound view to be this layout's ConstraintLayout root; a root
            // of any other type fails with ClassCastException.
            return new ActivityChatRolePhotoBinding((ConstraintLayout) rootView, ivClose,
                    ivPicture, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
