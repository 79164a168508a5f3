/*
 * Binds the activity_faq layout. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds the back_button child and wraps both in a final holder, which getRoot
 * exposes.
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

import com.atomvpn.android.R;

public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout backButton;

    private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backButton) {
        this.rootView = rootView;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used here only for layout params, and attaching happens below, so
        // attachToParent true needs a non-null parent.
        final var root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
          final var backButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.back_button);
          // A missing child fails at once, with a message ending in id/back_button, instead of
          // surfacing later as a null field.
          if (backButton == null) {
              final var missingId = rootView.getResources().getResourceName(R.id.back_button);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }

            return new ActivityFaqBinding((LinearLayout) rootView,
                    backButton);

    }
}
