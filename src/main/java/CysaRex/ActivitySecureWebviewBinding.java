/*
 * Wraps the activity_secure_webview layout, a ConstraintLayout root holding a WebView, a URL
 * field, a progress bar and navigation buttons, so callers reach its children through typed fields
 * instead of repeated lookups. Either inflate overload produces the view tree and hands it to
 * bind, which resolves every required child and builds the holder in one pass. Instances share no
 * state, and because the constructor is private they come only from these static methods.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
public final class ActivitySecureWebviewBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; the cast in bind means the layout's top element
     * must be a ConstraintLayout.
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

    /**
     * The page view; its layout element must really be a WebView, since the typed lookup in bind
     * casts it and a different type fails there with ClassCastException.
     */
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

    /**
     * Form for when no parent is known yet: the root gets no layout params from a parent and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static ActivitySecureWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, then adds the root by hand, so the
     * inflater still uses parent to build the root's layout params while bind always receives the
     * layout's own root rather than the parent. Passing attachToParent true with a null parent
     * fails with a NullPointerException at addView.
     */
    @NonNull
    public static ActivitySecureWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_secure_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves thirteen children in a fixed order and returns a holder only if all of them exist.
     * Each step stores the ID in id before its lookup, so when a lookup yields null the break
     * leaves the labelled block with id naming that child; for example, a layout without
     * close_button stops at the third step and the message reports a name of the form
     * package:id/close_button. Removing any of these thirteen IDs from the layout therefore makes
     * bind throw.
     */
    @NonNull
    public static ActivitySecureWebviewBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // The label shares its name with the later String variable; Java keeps labels and
        // variables in separate namespaces, so the throw below reads the variable.
        missingId: {
            id = R.id.ad_container_layout;
            FrameLayout adContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (adContainerLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.head_title_layout;
            LinearLayout headTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (headTitleLayout == null) {
                break missingId;
            }

            id = R.id.home_button;
            AppCompatImageView homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.iv_secure_vpn;
            AppCompatImageView ivSecureVpn = ViewBindings.findChildViewById(rootView, id);
            if (ivSecureVpn == null) {
                break missingId;
            }

            id = R.id.next_button;
            AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.prev_button;
            AppCompatImageView prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            AppCompatImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.search_button;
            AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.url_edit;
            AppCompatEditText urlEdit = ViewBindings.findChildViewById(rootView, id);
            if (urlEdit == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeeded, so every argument is non-null.
            return new ActivitySecureWebviewBinding((ConstraintLayout) rootView, adContainerLayout,
                    bottomLayout, closeButton, headTitleLayout, homeButton, ivSecureVpn, nextButton,
                    prevButton, progressBar, refreshButton, searchButton, urlEdit, webView);
        }
        // Runs only via a break, so id holds the first missing child's ID; getResourceName turns
        // it into a readable name for the message, and callers see a NullPointerException for any
        // layout that lacks a required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
