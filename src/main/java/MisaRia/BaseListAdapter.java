/*
 * Base RecyclerView adapter that keeps an in-memory item list and an inflater for subclasses,
 * which create and bind the view holders.
 */
package MisaRia;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater inflater = null;
    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(Activity context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends and ignores null. No notify call is made here, so callers must notify the adapter
     * after adding.
     */
    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for a position at or past the end, e.g. 3 in a list of three items.
     */
    public T getItem(int position) {
        if (items == null) {
            return null;
        }
        if (position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }
}
