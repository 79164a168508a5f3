/*
 * Binds item_chat_server_photo, a ConstraintLayout root holding a background view, an ad flag
 * text, an ImageFilterView photo, a placeholder image, a ContentLoadingProgressBar, a reload
 * button and an unblur button. Only the three-argument inflate exists here, so callers must always
 * supply the parent and the attach flag. That inflate inflates the layout and hands the root to
 * bind. bind resolves seven ids in a set order and either returns a binding of final references or
 * throws with the name of the first id it could not find.
 */
package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="androidx.constraintlayout.widget.ConstraintLayout" /> */
public final class ItemChatServerPhotoBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final View bgView;

    public final AppCompatTextView ivAdFlag;

    public final ImageFilterView ivPhoto;

    public final AppCompatImageView reloadButton;

    public final AppCompatTextView unblurButton;

    private ItemChatServerPhotoBinding(@NonNull ConstraintLayout root, @NonNull View bgView,
            @NonNull AppCompatTextView ivAdFlag, @NonNull ImageFilterView ivPhoto,
            @NonNull AppCompatImageView ivPlaceholder,
            @NonNull ContentLoadingProgressBar loadingBar,
            @NonNull AppCompatImageView reloadButton,
            @NonNull AppCompatTextView unblurButton) {
        this.root = root;
        this.bgView = bgView;
        this.ivAdFlag = ivAdFlag;
        this.ivPhoto = ivPhoto;
        this.reloadButton = reloadButton;
        this.unblurButton = unblurButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatServerPhotoBinding inflate(@NonNull LayoutInflater
            inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent still supplies the root's layout params even though attaching is handled
        // below. attachToParent true calls addView and so needs a non-null parent. With false,
        // placing the view is left to the caller.
        View root = inflater.inflate(R.layout.item_chat_server_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatServerPhotoBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // Each lookup reassigns id, so after a break id holds exactly the id that failed. A layout
        // missing both iv_photo and reload_button reports iv_photo.
        missingId: {
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv_ad_flag;
            AppCompatTextView ivAdFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivAdFlag == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageFilterView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            // iv_placeholder and loading_bar are required like the others. A layout lacking either
            // makes bind throw before reload_button is tried.
            id = R.id.iv_placeholder;
            AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceholder == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.reload_button;
            AppCompatImageView reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.unblur_button;
            AppCompatTextView unblurButton = ViewBindings.findChildViewById(rootView, id);
            if (unblurButton == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a root of another type fails with
            // ClassCastException.
            return new ItemChatServerPhotoBinding((ConstraintLayout) rootView, bgView, ivAdFlag,
                    ivPhoto, ivPlaceholder, loadingBar, reloadButton, unblurButton);
        }
        // getResourceName gives the id's full resource name, so the message names the layout's
        // missing id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
