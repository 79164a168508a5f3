/*
 * Binds the activity_purhcase layout to typed final fields. Its ConstraintLayout root holds a
 * MobileTextView purchase button, a close image, restore and term text buttons, a divider view and
 * a RecyclerView. inflate creates the tree and passes it to bind. bind walks seven child ids in a
 * fixed order and returns a binding only when every one resolves; otherwise it throws naming the
 * first absent id. The binding only keeps references and adds no listeners or state of its own.
 */
package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.ai.vpn.common.widget.MobileTextView;
import com.atomvpn.android.R;

/** ViewBinding layout: <Layout rootTag="androidx.constraintlayout.widget.ConstraintLayout" /> */
public final class ActivityPurhcaseBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final MobileTextView btnPurchase;

    public final AppCompatImageView closeButton;

    public final View line;

    public final RecyclerView recyclerView;

    public final AppCompatTextView restoreButton;

    public final AppCompatTextView termButton;

    private ActivityPurhcaseBinding(@NonNull ConstraintLayout root,
            @NonNull MobileTextView btnPurchase, @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatImageView iv1, @NonNull View line,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView restoreButton,
            @NonNull AppCompatTextView termButton) {
        this.root = root;
        this.btnPurchase = btnPurchase;
        this.closeButton = closeButton;
        this.line = line;
        this.recyclerView = recyclerView;
        this.restoreButton = restoreButton;
        this.termButton = termButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPurhcaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // detached. The caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurhcaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below rather than by the inflater, so the returned view is always the
        // layout root and not the parent. attachToParent true therefore requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_purhcase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurhcaseBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its id.
        int id;
        // Ids are tried in the order written, and id keeps the last one tried. If both
        // close_button and line are absent, the exception names close_button.
        missingId: {
            id = R.id.btn_purchase;
            MobileTextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // R.id.iv_1 is required too. If the layout lacks it, bind throws before line or any
            // later id is checked.
            id = R.id.iv_1;
            AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // Each local's type comes from findChildViewById's generic return, so a view of a
            // different class under this id fails with ClassCastException at the assignment rather
            // than returning null.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.restore_button;
            AppCompatTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }

            id = R.id.term_button;
            AppCompatTextView termButton = ViewBindings.findChildViewById(rootView, id);
            if (termButton == null) {
                break missingId;
            }

            return new ActivityPurhcaseBinding((ConstraintLayout) rootView, btnPurchase,
                    closeButton, iv1, line, recyclerView, restoreButton, termButton);
        }
        // getResourceName turns the numeric id into its full package-qualified name. A missing
        // term_button is reported with a name ending in id/term_button instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
