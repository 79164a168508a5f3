package NonsequaciousnessPulvino;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Expand and collapse for list rows, one row open at a time.
 */
public final class ExpandableRows {
    private ExpandableRows() {
    }

    /** Told when a row opened or closed. */
    public interface ToggleListener {
        void onToggled(RecyclerView.ViewHolder holder, boolean isOpen);
    }

    /** A row holder: gives the view shown only while the row is open. */
    public interface ExpandableHolder {
        View getExpandView();
    }

    /**
     * Keeps which adapter position is open. Closing the open row again leaves none open.
     */
    public static class ToggleHelper<VH extends RecyclerView.ViewHolder & ExpandableHolder> {
        private int openPosition = RecyclerView.NO_POSITION;
        private ToggleListener callback;

        /** Shows the holder bound at this position open or closed. */
        public void bind(VH holder, int position) {
            setOpen(holder, position == openPosition);
        }

        /** Opens the holder's row and closes the one open before, or closes it when it was open. */
        @SuppressWarnings("unchecked")
        public void toggle(VH holder, ToggleListener callback) {
            this.callback = callback;
            int position = holder.getAdapterPosition();
            if (position == openPosition) {
                openPosition = RecyclerView.NO_POSITION;
                setOpen(holder, false);
                return;
            }
            ViewParent parent = holder.itemView.getParent();
            if (openPosition != RecyclerView.NO_POSITION && parent instanceof RecyclerView) {
                RecyclerView.ViewHolder open = ((RecyclerView) parent).findViewHolderForAdapterPosition(openPosition);
                if (open instanceof ExpandableHolder) {
                    setOpen((VH) open, false);
                }
            }
            openPosition = position;
            setOpen(holder, true);
        }

        private void setOpen(VH holder, boolean open) {
            holder.getExpandView().setVisibility(open ? View.VISIBLE : View.GONE);
            if (callback != null) {
                callback.onToggled(holder, open);
            }
        }
    }
}
