/*
 * A ViewHolder that also exposes a container view group, set at construction, for callers to fill.
 */
package MisaRia;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ContainerViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;
    public ContainerViewHolder(View itemView, ViewGroup container) {
        super(itemView);
        this.container = container;
    }
}
