/*
 * Binds the summary website item layout to typed fields for its website image and name text.
 * Unlike most of these layouts, its root is a LinearLayout. inflate loads the layout against an
 * optional parent and passes the root to bind. bind looks up the image and then the name, and
 * throws on the first one that is missing.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.atomvpn.android.R;

/**
 * View Binding Class for item_summary_website.xml layout.
 */
public final class ItemSummaryWebsiteBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageFilterView ivWebsite;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemSummaryWebsiteBinding(
            @NonNull LinearLayout rootView, @NonNull ImageFilterView ivWebsite,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivWebsite = ivWebsite;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSummaryWebsiteBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params that fit the
        // parent.
        View root = inflater.inflate(R.layout.item_summary_website, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSummaryWebsiteBinding bind(@NonNull View rootView) {
        // Look up each required child; stop at the first missing one and report its id.
        int id;
        missingId:
        {
            id = R.id.iv_website;
            ImageFilterView ivWebsite = ViewBindings.findChildViewById(rootView, id);
            if (ivWebsite == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a ConstraintLayout or any other root throws
            // ClassCastException.
            return new ItemSummaryWebsiteBinding((LinearLayout) rootView, ivWebsite, tvName);
        }
        // For example, if iv_website is found but tv_name is missing, the message names tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
