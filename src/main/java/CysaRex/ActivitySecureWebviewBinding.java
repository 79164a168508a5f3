package CysaRex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.atomvpn.android.R;

/** @noinspection ALL*/
public final class ActivitySecureWebviewBinding implements QuadeVio.KafilaOldfangled_2 {
    /**
     * The root is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainerLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView homeButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatImageView prevButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView refreshButton;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final AppCompatEditText urlEdit;

    @NonNull
    public final WebView webView;

    private ActivitySecureWebviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainerLayout, @NonNull LinearLayout bottomLayout,
            @NonNull AppCompatImageView closeButton, @NonNull LinearLayout headTitleLayout,
            @NonNull AppCompatImageView homeButton, @NonNull AppCompatImageView ivSecureVpn,
            @NonNull AppCompatImageView nextButton, @NonNull AppCompatImageView prevButton,
            @NonNull ProgressBar progressBar, @NonNull AppCompatImageView refreshButton,
            @NonNull AppCompatImageView searchButton, @NonNull AppCompatEditText urlEdit,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.adContainerLayout = adContainerLayout;
        this.closeButton = closeButton;
        this.homeButton = homeButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.progressBar = progressBar;
        this.refreshButton = refreshButton;
        this.searchButton = searchButton;
        this.urlEdit = urlEdit;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecureWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecureWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind always receives the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_secure_webview, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySecureWebviewBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // Fourteen children are looked up in this order, and id names whichever one broke out
        // first.
        missingId: {
            id = R.id.ad_container_layout;
            FrameLayout adContainerLayout = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (adContainerLayout == null) {
                break missingId;
            }

            // bottom_layout, head_title_layout and iv_secure_vpn must all be present for bind to
            // succeed, even though none of them is kept as a field.
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.head_title_layout;
            LinearLayout headTitleLayout = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (headTitleLayout == null) {
                break missingId;
            }

            id = R.id.home_button;
            AppCompatImageView homeButton = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.iv_secure_vpn;
            AppCompatImageView ivSecureVpn = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (ivSecureVpn == null) {
                break missingId;
            }

            id = R.id.next_button;
            AppCompatImageView nextButton = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.prev_button;
            AppCompatImageView prevButton = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            // This ID comes from com.facebook.R, not the app's R class. The layout's progress bar
            // must carry that ID for the lookup to find it.
            id = com.facebook.R.id.progress_bar;
            ProgressBar progressBar = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            AppCompatImageView refreshButton = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            // This ID also comes from com.facebook.R, so renaming the search button's ID in the
            // layout breaks this lookup.
            id = com.facebook.R.id.search_button;
            AppCompatImageView searchButton = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.url_edit;
            AppCompatEditText urlEdit = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (urlEdit == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = QuadeVio.SavorousDisembowelling_2.KafilaOldfangled(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException.
            return new ActivitySecureWebviewBinding((ConstraintLayout) rootView, adContainerLayout,
                    bottomLayout, closeButton, headTitleLayout, homeButton, ivSecureVpn, nextButton,
                    prevButton, progressBar, refreshButton, searchButton, urlEdit, webView);
        }
        // If the failed ID is one of the com.facebook.R IDs, the reported name comes from that
        // resource's own package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
