/*
 * Binds the item_chat_server_video layout under a ConstraintLayout root. inflate takes a parent
 * and an attach flag and hands the new root to bind. bind requires six children in order
 * (background view, photo, placeholder, loading bar, play icon and reload button) and throws for
 * the first one missing. The holder exposes the background, photo and reload button beside the
 * root.
 */
package CysaRex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.atomvpn.android.R;

public final class ItemChatServerVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final AppCompatImageView ivPhoto;

    @NonNull
    public final AppCompatImageView reloadButton;

    /**
     * Invoked only from bind once all six views exist, so every argument is non-null.
     */
    private ItemChatServerVideoBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull View bgView, @NonNull AppCompatImageView ivPhoto,
                                       @NonNull AppCompatImageView ivPlaceholder,
                                       @NonNull ContentLoadingProgressBar loadingBar,
                                       @NonNull AppCompatImageView playIcon,
                                       @NonNull AppCompatImageView reloadButton) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivPhoto = ivPhoto;
        this.reloadButton = reloadButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatServerVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
              // Inflating with attachToRoot false returns this layout's root even when parent is
              // given; the parent then only provides layout params.
              final var root = inflater.inflate(R.layout.item_chat_server_video, parent, false);
              // When attachToParent is true, parent cannot be null or addView throws.
              if (attachToParent) {
                  parent.addView(root);
              }
              return bind(root);
    }

    @NonNull
    public static ItemChatServerVideoBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
              // bgView stays a plain View with no cast, so any widget type under bg_view is
              // accepted. The later lookups cast, and would throw ClassCastException on a
              // different widget type.
              final var bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);
              if (bgView != null) {
                    final var ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_photo);
                    if (ivPhoto != null) {
                          final var ivPlaceholder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_placeholder);
                          if (ivPlaceholder != null) {
                                final var loadingBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
                                if (loadingBar != null) {
                                      final var playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.play_icon);
                                      if (playIcon != null) {
                                            final var reloadButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.reload_button);
                                            if (reloadButton != null) {

                                                  // Success path; rootView is cast to ConstraintLayout
                                                  // only now.
                                                  return new ItemChatServerVideoBinding((ConstraintLayout) rootView,
                                                          bgView, ivPhoto, ivPlaceholder, loadingBar, playIcon,
                                                          reloadButton);
                                            }
                                            // Each failing level records its own id and leaves the
                                            // block. A missing play_icon, for example, sets id to
                                            // R.id.play_icon and skips the reload_button lookup
                                            // entirely.
                                            id = R.id.reload_button;
                                            break missingId;
                                      }
                                      id = R.id.play_icon;
                                      break missingId;
                                }
                                id = R.id.loading_bar;
                                break missingId;
                          }
                          id = R.id.iv_placeholder;
                          break missingId;
                    }
                    id = R.id.iv_photo;
                    break missingId;
              }
              // No break is needed for the outermost case, because the block ends right after it.
              id = R.id.bg_view;
        }

          // Converts the id to its package:id/name string for the exception message.
          final var missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
