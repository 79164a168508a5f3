/*
 * Wraps item_purchase_list, a ConstraintLayout row with title, price and discount text views plus
 * a plain view with id item_view. inflate builds the row and hands it to bind, which verifies four
 * IDs in order and only then calls the private constructor, so each public field is non-null once
 * an instance exists.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/** @noinspection ALL*/
public final class ItemPurchaseListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The child with id item_view, typed as plain View; it is separate from the root view that
     * getRoot returns.
     */
    @NonNull
    public final View itemView;

    @NonNull
    public final AppCompatTextView tvDiscountStr;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemPurchaseListBinding(@NonNull ConstraintLayout rootView, @NonNull View itemView,
            @NonNull AppCompatTextView tvDiscountStr, @NonNull AppCompatTextView tvPrice,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.tvDiscountStr = tvDiscountStr;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so bind sees the row root while parent supplies layout params;
     * attachToParent true needs a non-null parent because addView is called on it.
     */
    @NonNull
    public static ItemPurchaseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_purchase_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks item_view, tv_discount_str, tv_price and tv_title in that order; for example, if
     * tv_price is missing the third check breaks out and the message names tv_price. A root that
     * is not a ConstraintLayout fails the cast with ClassCastException.
     */
    @NonNull
    public static ItemPurchaseListBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.item_view;
            View itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }

            id = R.id.tv_discount_str;
            AppCompatTextView tvDiscountStr = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountStr == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemPurchaseListBinding((ConstraintLayout) rootView, itemView, tvDiscountStr,
                    tvPrice, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
