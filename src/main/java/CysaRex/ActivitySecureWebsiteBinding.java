/*
 * Binds the activity_secure_website layout, whose root must be a ConstraintLayout. inflate creates
 * the tree and passes its root to bind. bind looks up ten child views by id in a fixed order and
 * either builds the holder or throws for the first one absent. The holder keeps the root plus the
 * close and search buttons, the URL field, the list and the connect-state layouts, all final, so
 * one binding belongs to one inflated tree.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.atomvpn.android.R;

/**
 * As a ViewBinding, getRoot gives the single view to place on screen, while the public fields give
 * direct access to children without repeated findViewById calls.
 */
public final class ActivitySecureWebsiteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final FrameLayout connectInfoLayout;

    @NonNull
    public final LinearLayout connectedView;

    @NonNull
    public final LinearLayout disconnectView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final AppCompatEditText urlEdit;

    /**
     * Called only from bind after every lookup has succeeded, so each argument is non-null; the
     * argument order follows the lookup order there.
     */
    private ActivitySecureWebsiteBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AppCompatImageView closeButton,
                                         @NonNull FrameLayout connectInfoLayout,
                                         @NonNull LinearLayout connectedView,
                                         @NonNull LinearLayout disconnectView,
                                         @NonNull AppCompatImageView ivSecureVpn,
                                         @NonNull RecyclerView recyclerView,
                                         @NonNull AppCompatImageView searchButton,
                                         @NonNull LinearLayout searchLayout,
                                         @NonNull AppCompatTextView tvConnecting,
                                         @NonNull AppCompatEditText urlEdit) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.connectInfoLayout = connectInfoLayout;
        this.connectedView = connectedView;
        this.disconnectView = disconnectView;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.urlEdit = urlEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root already cast in bind, so callers get a ConstraintLayout without
        // casting.
        return rootView;
    }

    @NonNull
    public static ActivitySecureWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecureWebsiteBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
          // attachToRoot is false even when attaching, so the inflater returns the layout's own
          // root rather than the parent; a given parent still supplies layout params.
          final var root = inflater.inflate(R.layout.activity_secure_website, parent, false);
          // With attachToParent true, parent must not be null, since addView is called on it
          // directly.
          if (attachToParent) {
              parent.addView(root);
          }
          return bind(root);
    }

    @NonNull
    public static ActivitySecureWebsiteBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        // Success returns from inside this labelled block, so the code after it runs only when a
        // lookup failed and a break carried the id out.
        missingId:
        {
              // Lookups run from closeButton through urlEdit and stop at the first null. If both
              // close_button and url_edit are missing, only close_button is reported.
              final var closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
              if (closeButton != null) {
                    final var connectInfoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.connect_info_layout);
                    if (connectInfoLayout != null) {
                          final var connectedView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.connected_view);
                          if (connectedView != null) {
                                final var disconnectView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.disconnect_view);
                                if (disconnectView != null) {
                                      final var ivSecureVpn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_secure_vpn);
                                      if (ivSecureVpn != null) {
                                            final var recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                            if (recyclerView != null) {
                                                  final var searchButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.search_button);
                                                  if (searchButton != null) {
                                                        final var searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.search_layout);
                                                        if (searchLayout != null) {
                                                              final var tvConnecting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_connecting);
                                                              if (tvConnecting != null) {
                                                                    final var urlEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.url_edit);
                                                                    if (urlEdit != null) {

                                                                          // rootView is cast only after all ten lookups
                                                                          // succeed, so a root that is not a ConstraintLayout
                                                                          // throws ClassCastException here rather than the
                                                                          // missing-view error.
                                                                          return new ActivitySecureWebsiteBinding(
                                                                                  (ConstraintLayout) rootView,
                                                                                  closeButton, connectInfoLayout,
                                                                                  connectedView, disconnectView,
                                                                                  ivSecureVpn, recyclerView,
                                                                                  searchButton, searchLayout,
                                                                                  tvConnecting, urlEdit);
                                                                    }
                                                                    id = R.id.url_edit;
                                                                    break missingId;
                                                              }
                                                              id = R.id.tv_connecting;
                                                              break missingId;
                                                        }
                                                        id = R.id.search_layout;
                                                        break missingId;
                                                  }
                                                  id = R.id.search_button;
                                                  break missingId;
                                            }
                                            id = R.id.recycler_view;
                                            break missingId;
                                      }
                                      id = R.id.iv_secure_vpn;
                                      break missingId;
                                }
                                id = R.id.disconnect_view;
                                break missingId;
                          }
                          id = R.id.connected_view;
                          break missingId;
                    }
                    id = R.id.connect_info_layout;
                    break missingId;
              }
              // The outermost failure needs no break because the block ends on the next line. id
              // is assigned on every path that reaches it, as Java's definite-assignment check
              // requires.
              id = R.id.close_button;
        }

          // getResourceName turns the numeric id into package:id/name form, so the message names
          // the missing view, such as one ending in id/close_button.
          final var missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
