/*
 * Binds a view whose ConstraintLayout root holds a status image, a LinearLayout container, a
 * MobileTextView country name and a flag image. Like ServerHeaderBinding it has no inflate, so
 * callers pass an already inflated view to bind. bind resolves the four ids in order and either
 * builds the binding or throws with the first missing id's name.
 */
package CysaRex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.ai.vpn.common.widget.MobileTextView;
import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="androidx.constraintlayout.widget.ConstraintLayout" /> */
public final class ServerSmartBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView serverItemStatusView;

    public final LinearLayout serverSmartContainer;

    public final MobileTextView serverSmartCountryName;

    public final ImageView serverSmartFlag;

    private ServerSmartBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView serverItemStatusView,
            @NonNull LinearLayout serverSmartContainer,
            @NonNull MobileTextView serverSmartCountryName,
            @NonNull ImageView serverSmartFlag) {
        this.root = root;
        this.serverItemStatusView = serverItemStatusView;
        this.serverSmartContainer = serverSmartContainer;
        this.serverSmartCountryName = serverSmartCountryName;
        this.serverSmartFlag = serverSmartFlag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ServerSmartBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // server_item_status_view is checked first here, unlike in the header binding. When it and
        // the container are both missing, the message names the status view.
        missingId: {
            id = R.id.server_item_status_view;
            ImageView serverItemStatusView = ViewBindings.findChildViewById(rootView, id);
            if (serverItemStatusView == null) {
                break missingId;
            }

            id = R.id.server_smart_container;
            LinearLayout serverSmartContainer = ViewBindings.findChildViewById(rootView, id);
            if (serverSmartContainer == null) {
                break missingId;
            }

            id = R.id.server_smart_country_name;
            MobileTextView serverSmartCountryName = ViewBindings.findChildViewById(rootView, id);
            if (serverSmartCountryName == null) {
                break missingId;
            }

            id = R.id.server_smart_flag;
            ImageView serverSmartFlag = ViewBindings.findChildViewById(rootView, id);
            if (serverSmartFlag == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a view of another type fails with
            // ClassCastException rather than the missing-view exception.
            return new ServerSmartBinding((ConstraintLayout) rootView, serverItemStatusView,
                    serverSmartContainer, serverSmartCountryName, serverSmartFlag);
        }
        // id still holds the lookup that failed, and getResourceName maps it to a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
