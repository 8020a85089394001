/*
 * Callbacks for a drag step, a finished move and a swipe removal.
 */
package app.drag.recycler;

public interface DragListener {

    void onMove(int fromPosition, int toPosition);

    void onItemMoved(int fromPosition, int toPosition);

    void onItemRemoved(int position);

}
