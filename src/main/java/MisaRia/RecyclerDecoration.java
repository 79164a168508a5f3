/*
 * Item decoration with no overrides, so it adds no offsets or drawing.
 */
package MisaRia;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerDecoration extends RecyclerView.ItemDecoration {
}
