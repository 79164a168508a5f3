/*
 * Shows installed apps in a RecyclerView where tapping a row toggles whether that app goes through
 * the proxy. A tap or selectAll changes the proxied flags, then updateSelection rewrites shared
 * AppProxyHelper state: the proxied count and the saved list of disallowed package names. After
 * each change the whole list is redrawn and the optional listener gets onProxyAppsChanged. Rows
 * come only from setData; before it is called the adapter reports zero items.
 */
package com.lorrovia.ai.vpn.common.appproxy;

import com.atomvpn.android.R;
import CalsaTra.DrawableIds;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows hold setData's proxied apps first, followed by its disallowed apps.
 */
public class ProxyAppAdapter extends RecyclerView.Adapter<ProxyAppAdapter.ProxyAppViewHolder> {
    /**
     * Only cleared and refilled, never replaced, so it stays the same object that updateSelection
     * locks on.
     */
    private List<RemitteeIntertarsal.ProxyAppInfo> mItems = new ArrayList<>();
    private Context mContext;
    /**
     * Optional; when null, selection changes are still saved but nobody is told.
     */
    private OlivileElongating.OnProxyAppsChangedListener mListener;

    ProxyAppAdapter(Context context) {
        mContext = context;
    }

    /**
     * A proxied row gets the selected background, a green dot and white text; any other row gets
     * the unselected background, a gray dot and the named blue-gray color.
     */
    private void applySelectionStyle(ProxyAppViewHolder itemVH, Boolean selection) {
        if (selection) {
            itemVH.itemView.setBackgroundResource(DrawableIds.bg_proxy_app_item_selected);
            itemVH.dotView.setBackgroundResource(DrawableIds.bg_green_dot);
            itemVH.nameView.setTextColor(mContext.getResources().getColor(com.atomvpn.android.R.color.white));
        } else {
            itemVH.itemView.setBackgroundResource(DrawableIds.bg_proxy_app_item_unselected);
            itemVH.dotView.setBackgroundResource(DrawableIds.bg_gray_dot);
            itemVH.nameView.setTextColor(mContext.getResources().getColor(com.atomvpn.android.R.color.color_5C7AA6));
        }
    }

    /**
     * Returns null only for an empty list; an out-of-range position on a non-empty list still
     * throws from List.get.
     */
    private RemitteeIntertarsal.ProxyAppInfo getItem(int position) {
        if (mItems == null || mItems.size() == 0) {
            return null;
        }
        return mItems.get(position);
    }

    /**
     * Copies current's flag onto every item whose uid matches by ==, so duplicate
     * rows stay in step. It then collects the package name of every unflagged item that has a
     * non-empty value.
     */
    private void updateSelection(RemitteeIntertarsal.ProxyAppInfo current) {
        // The count and the saved list both come from this one locked pass over the same rows.
        synchronized (mItems) {
            List<String> disallowedPkgNames = new ArrayList<>();
            for (RemitteeIntertarsal.ProxyAppInfo s : mItems) {
                if (current != null && current.uid == s.uid) {
                    s.proxied = current.proxied;
                }
                if (!s.proxied && !TextUtils.isEmpty(s.packageName)) {
                    disallowedPkgNames.add(s.packageName);
                }
            }
            // For example, a total of 40 with 3 collected entries stores 37.
            AppProxyHelper.proxiedAppCount = AppProxyHelper.totalAppCount - disallowedPkgNames.size();
            // Saves the full list rebuilt from every row, not just the row that changed.
            AppProxyHelper.saveDisallowedPackages(disallowedPkgNames);
        }
    }

    public void setListener(OlivileElongating.OnProxyAppsChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ProxyAppViewHolder holder, int position) {
        try {
            // Each bind replaces the row's click listener, so a recycled view always toggles the
            // item it currently shows.
            final RemitteeIntertarsal.ProxyAppInfo item = getItem(position);
            if (item == null) return;
            holder.iconView.setImageDrawable(item.icon);
            holder.nameView.setText(item.label);
            applySelectionStyle(holder, item.proxied);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first so updateSelection can copy the new value to rows
                    // with the same uid; the whole list is redrawn because those duplicates may
                    // sit anywhere.
                    item.proxied = !item.proxied;
                    updateSelection(item);
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onProxyAppsChanged();
                    }
                }
            });
            holder.itemView.setTag(item);

        } catch (NullPointerException e) {
            // The exception is printed and swallowed, so a failed bind leaves the row partly
            // filled instead of crashing the list.
            e.printStackTrace();

        }


    }

    /**
     * Parameter order is the reverse of row order. The lists' elements are copied into mItems, but
     * the item objects are shared, so toggling a row changes the caller's objects too.
     */
    public void setData(final List<RemitteeIntertarsal.ProxyAppInfo> disallowedApps, final List<RemitteeIntertarsal.ProxyAppInfo> proxiedApps) {
        mItems.clear();
        mItems.addAll(proxiedApps);
        mItems.addAll(disallowedApps);
        notifyDataSetChanged();

    }

    /**
     * Passing null skips the uid matching and only recomputes the count and saved list. For
     * example, clearing 40 rows with distinct non-empty packages saves 40 names and stores
     * totalAppCount minus 40.
     */
    public void selectAll(boolean isSelect) {
        for (RemitteeIntertarsal.ProxyAppInfo s : mItems) {
            s.proxied = isSelect;
        }

        updateSelection(null);
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onProxyAppsChanged();
        }

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ProxyAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.proxy_app_item, parent, false);
        return new ProxyAppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the three row views looked up once per inflated row.
     */
    class ProxyAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private View dotView;

        ProxyAppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_proxy_app_icon_iv);
            nameView = itemView.findViewById(R.id.app_proxy_app_name_tv);
            dotView = itemView.findViewById(R.id.app_proxy_switch_dot);
        }
    }
}
