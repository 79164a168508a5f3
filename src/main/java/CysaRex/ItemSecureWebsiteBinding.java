/*
 * Binds the item_secure_website layout, whose root must be a LinearLayout. inflate builds it, and
 * bind looks up the image view and the name text, storing them with the root or throwing for the
 * first absent one.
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

public final class ItemSecureWebsiteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageFilterView ivWebsite;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemSecureWebsiteBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageFilterView ivWebsite, @NonNull AppCompatTextView tvName) {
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
    public static ItemSecureWebsiteBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
          // attachToRoot stays false so the inflater returns this layout's root; a given parent
          // still sets its layout params.
          final var root = inflater.inflate(R.layout.item_secure_website, parent, false);
          if (attachToParent) {
              // parent must not be null when attachToParent is true.
              parent.addView(root);
          }
          return bind(root);
    }

    @NonNull
    public static ItemSecureWebsiteBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
              // Order decides the message: with iv_website and tv_name both missing, only
              // iv_website is reported.
              final var ivWebsite = (ImageFilterView) ViewBindings.findChildViewById(rootView, R.id.iv_website);
              if (ivWebsite != null) {
                    final var tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                    if (tvName != null) {

                          // rootView is cast to LinearLayout here, after both lookups succeed; a
                          // different root type throws ClassCastException.
                          return new ItemSecureWebsiteBinding((LinearLayout) rootView, ivWebsite, tvName);
                    }
                    id = R.id.tv_name;
                    break missingId;
              }
              // The final failure case ends the block without a break, leaving id assigned on
              // every path out.
              id = R.id.iv_website;
        }

          final var missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
