/*
 * Receives taps and long presses on a row, together with its adapter position.
 */
package app.drag.recycler;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
