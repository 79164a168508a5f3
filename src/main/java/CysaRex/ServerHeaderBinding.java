/*
 * Binds a view whose root is a LinearLayout, exposing its header container, country name, expand
 * button, flag and status image. No inflate method is offered, so bind on a view the caller
 * already has is the only entry point. bind resolves five ids in order and returns a binding only
 * when all of them are found. Otherwise it throws with the first missing id's resource name.
 */
package CysaRex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.ai.vpn.common.widget.MobileTextView;
import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="LinearLayout" /> */
public final class ServerHeaderBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * serverHeaderContainer is a LinearLayout found by id below the root, held separately from
     * root itself.
     */
    public final LinearLayout serverHeaderContainer;

    public final MobileTextView serverHeaderCountryName;

    public final ImageView serverHeaderExpandBtn;

    public final ImageFilterView serverHeaderFlag;

    public final ImageView serverItemStatusView;

    private ServerHeaderBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout serverHeaderContainer,
            @NonNull MobileTextView serverHeaderCountryName,
            @NonNull ImageView serverHeaderExpandBtn,
            @NonNull ImageFilterView serverHeaderFlag,
            @NonNull ImageView serverItemStatusView) {
        this.root = root;
        this.serverHeaderContainer = serverHeaderContainer;
        this.serverHeaderCountryName = serverHeaderCountryName;
        this.serverHeaderExpandBtn = serverHeaderExpandBtn;
        this.serverHeaderFlag = serverHeaderFlag;
        this.serverItemStatusView = serverItemStatusView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ServerHeaderBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // The five ids are tried from container to status view. id keeps the one being tried, so a
        // missing flag is reported even if the status view is also missing.
        missingId: {
            id = R.id.server_header_container;
            LinearLayout serverHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (serverHeaderContainer == null) {
                break missingId;
            }

            id = R.id.server_header_country_name;
            MobileTextView serverHeaderCountryName = ViewBindings.findChildViewById(rootView, id);
            if (serverHeaderCountryName == null) {
                break missingId;
            }

            id = R.id.server_header_expand_btn;
            ImageView serverHeaderExpandBtn = ViewBindings.findChildViewById(rootView, id);
            if (serverHeaderExpandBtn == null) {
                break missingId;
            }

            id = R.id.server_header_flag;
            ImageFilterView serverHeaderFlag = ViewBindings.findChildViewById(rootView, id);
            if (serverHeaderFlag == null) {
                break missingId;
            }

            // server_item_status_view is the same id name that ServerSmartBinding looks up. Each
            // lookup searches only the tree under its own rootView, so the two bindings do not
            // collide.
            id = R.id.server_item_status_view;
            ImageView serverItemStatusView = ViewBindings.findChildViewById(rootView, id);
            if (serverItemStatusView == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; passing a view of another
            // type fails with ClassCastException.
            return new ServerHeaderBinding((LinearLayout) rootView, serverHeaderContainer,
                    serverHeaderCountryName, serverHeaderExpandBtn, serverHeaderFlag,
                    serverItemStatusView);
        }
        // The failing numeric id is turned into its full resource name for the message, for
        // example a name ending in id/server_header_flag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
