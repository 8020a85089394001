package app.drag.recycler;

import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

/**
 * Interface to be implemented by adapters
 * that contain dragable items.
 */
public interface DragRecyclerAware {

    /**
     * The id is used to look up the drag handle inside each item view.
     */
    void setHandleViewId(int viewId);

    void setRecyclerView(DragRecyclerView recyclerView);

}
