/*
 * Adapter for a RecyclerView of menu ids. setItems replaces the ids and redraws every row. Each
 * bound row shows the string that label picks for its id. A tap passes that id to the listener set
 * by setOnItemClickListener, if one is set. The row layout's root must be a TextView, since
 * binding casts itemView to one.
 */
package NamesakeMaximize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.atomvpn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's menu list: one row a menu id, with its label; a tap hands the id on.
 */
public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private final List<Integer> items = new ArrayList<>();
    /**
     * May be null, and taps are then ignored.
     */
    private OnItemClickListener listener;

    /** Sets the menu ids shown. */
    public void setItems(List<Integer> ids) {
        // The caller's ids are copied in, so later edits to the caller's list don't show until
        // setItems runs again.
        items.clear();
        items.addAll(ids);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ids 1 to 7 each get their own label. Any other id, such as 0 or 8, gets the secure-browser
     * label.
     */
    private static int label(int id) {
        switch (id) {
            case 1: return R.string.drawer_apps_using_vpn;
            case 2: return R.string.drawer_feedback;
            case 3: return R.string.drawer_rate_us;
            case 4: return R.string.drawer_share;
            case 5: return R.string.drawer_faq;
            case 6: return R.string.drawer_about;
            case 7: return R.string.privacy_policy;
            default: return R.string.drawer_secure_browser;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int id = items.get(position);
        ((TextView) holder.itemView).setText(label(id));
        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(id);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
