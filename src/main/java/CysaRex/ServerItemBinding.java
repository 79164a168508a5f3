/*
 * Wraps a server list row whose root is a LinearLayout holding a container, a country name view,
 * signal and status icons and a VIP icon. Only bind is offered, so the caller inflates the row
 * elsewhere and passes its root; bind then checks five IDs and builds the holder.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorrovia.ai.vpn.common.widget.MobileTextView;
import com.atomvpn.android.R;

/** @noinspection ALL*/
public final class ServerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout serverItemContainer;

    /**
     * A custom text view type from the app's common widget package; the view with id
     * server_item_country_name must be of this type or the typed lookup in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final MobileTextView serverItemCountryName;

    @NonNull
    public final ImageView serverItemSignalView;

    @NonNull
    public final ImageView serverItemStatusView;

    private ServerItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout serverItemContainer, @NonNull MobileTextView serverItemCountryName,
            @NonNull ImageView serverItemSignalView, @NonNull ImageView serverItemStatusView,
            @NonNull ImageView serverItemVipInfo) {
        this.rootView = rootView;
        this.serverItemContainer = serverItemContainer;
        this.serverItemCountryName = serverItemCountryName;
        this.serverItemSignalView = serverItemSignalView;
        this.serverItemStatusView = serverItemStatusView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves the five children in order and throws NullPointerException naming the first missing
     * one; for example, a row without server_item_signal_view reports that ID even if
     * server_item_vip_info is also absent. The root must be a LinearLayout for the cast to
     * succeed.
     */
    @NonNull
    public static ServerItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.server_item_container;
            LinearLayout serverItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (serverItemContainer == null) {
                break missingId;
            }

            id = R.id.server_item_country_name;
            MobileTextView serverItemCountryName = ViewBindings.findChildViewById(rootView, id);
            if (serverItemCountryName == null) {
                break missingId;
            }

            id = R.id.server_item_signal_view;
            ImageView serverItemSignalView = ViewBindings.findChildViewById(rootView, id);
            if (serverItemSignalView == null) {
                break missingId;
            }

            id = R.id.server_item_status_view;
            ImageView serverItemStatusView = ViewBindings.findChildViewById(rootView, id);
            if (serverItemStatusView == null) {
                break missingId;
            }

            id = R.id.server_item_vip_info;
            ImageView serverItemVipInfo = ViewBindings.findChildViewById(rootView, id);
            if (serverItemVipInfo == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views, so every argument is non-null.
            return new ServerItemBinding((LinearLayout) rootView, serverItemContainer,
                    serverItemCountryName, serverItemSignalView, serverItemStatusView,
                    serverItemVipInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
