/*
 * Receives the dismissal of a list item and a move of one item onto another.
 */
package dragdrop;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {
    void onItemDismiss(RecyclerView.ViewHolder holder);

    boolean onItemMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
}
