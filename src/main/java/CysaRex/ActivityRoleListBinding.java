/*
 * Binds the activity_role_list layout, a ConstraintLayout root holding a back image button and a
 * RecyclerView. inflate builds the view tree from the layout and delegates to bind. bind finds
 * both children by id and returns them in one holder with final fields, or throws if either is
 * missing.
 */
package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="androidx.constraintlayout.widget.ConstraintLayout" /> */
public final class ActivityRoleListBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView backButton;

    public final RecyclerView recyclerView;

    private ActivityRoleListBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView backButton, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityRoleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is returned detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToParent true adds the root by hand
        // and so needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_role_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoleListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // back_button is looked up first, so if both views are missing the exception names
        // back_button rather than recycler_view.
        missingId: {
            id = R.id.back_button;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a view of another type passed to bind
            // fails with ClassCastException.
            return new ActivityRoleListBinding((ConstraintLayout) rootView, backButton,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
