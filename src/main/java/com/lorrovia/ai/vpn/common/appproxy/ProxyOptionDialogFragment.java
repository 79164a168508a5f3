/*
 * Shows a bottom sheet style dialog with three actions: cancel, import a proxy config from the
 * clipboard, and export the current config to the clipboard. Import passes the first clipboard
 * item's text to AppProxyHelper.importConfig; its result comes back through a callback that
 * switches to the UI thread, notifies the listener given to setListener, shows a toast and
 * dismisses. mImporting ignores repeated import taps until a result arrives. Window layout and
 * click wiring happen in onActivityCreated, after onCreateView has inflated the layout.
 */
package com.lorrovia.ai.vpn.common.appproxy;

import com.atomvpn.android.R;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lorrovia.ai.vpn.common.widget.BaseDialogFragment;

import java.util.Objects;

public class ProxyOptionDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set by the host and may be null; it is read when each import result is posted, not when the
     * tap happens.
     */
    private AppProxyHelper.ProxyConfigCallback mListener;
    /**
     * True from an import tap until either callback runs; it is cleared on whatever thread the
     * callback uses, before the UI work is posted.
     */
    private boolean mImporting;

    /**
     * Gives "" when there is no clipboard service, no primary clip, no items, or the first item's
     * text is null or empty; Objects.toString turns a null text into "". Only the first item is
     * read.
     */
    private String getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            String text = Objects.toString(clipboardManager.getPrimaryClip().getItemAt(0).getText(), "");
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return "";
    }

    /**
     * Pins the dialog to the bottom at full width with height fitted to its content; this needs
     * the dialog to exist, which it does by onActivityCreated.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.rl_proxy_option_cancel).setOnClickListener(this);
        view.findViewById(R.id.rl_proxy_option_import).setOnClickListener(this);
        view.findViewById(R.id.rl_proxy_option_output).setOnClickListener(this);
    }

    private void readArguments() {
        getArguments();
    }

    /**
     * Replaces whatever the clipboard held; getActivity must be non-null, so the fragment has to
     * be attached.
     */
    private void copyToClipboard(String str) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Proxy Config", str);
        cmb.setPrimaryClip(clip);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWindow();
        // getView is the root from onCreateView; all three ids must exist in that layout, or
        // findViewById returns null and setting the listener throws.
        bindClickListeners(getView());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_proxy_option_cancel) {
            dismiss();
        } else if (id == R.id.rl_proxy_option_import) {
            // A second tap while an import is pending is ignored.
            if (mImporting) return;
            mImporting = true;
            // Kept for the callbacks, which may come after this dialog is detached.
            Activity activity = getActivity();
            // The clipboard is read at tap time, so an empty or unusable clipboard still starts an
            // import with "".
            AppProxyHelper.importConfig(getContext(), getClipboardText(), new AppProxyHelper.ProxyConfigCallback() {
                @Override
                public void onFailed() {
                    mImporting = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onSuccess();
                            }
                            if (!isAdded()) return; // detached: the dialog is gone
                            // The failure toast and dismiss run only while the fragment is still
                            // attached.
                            Toast.makeText(getContext(), "Import Failed! Please Try Again.", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    mImporting = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onSuccess();
                            }
                            if (!isAdded()) return; // detached: the dialog is gone
                            Toast.makeText(getContext(), "Import Successful", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });
                }
            });
        } else if (id == R.id.rl_proxy_option_output) {
            // Copies the result of exportConfig under the clip label "Proxy Config". The
            // toast does not depend on what was copied.
            copyToClipboard(AppProxyHelper.exportConfig(getContext()));
            Toast.makeText(getContext(), "copy success", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent so only the inflated
        // layout shows; the title request has to come before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_proxy_option, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Can be set at any point before a result arrives, since the callbacks read it only when they
     * run.
     */
    public void setListener(AppProxyHelper.ProxyConfigCallback listener) {
        mListener = listener;
    }
}
