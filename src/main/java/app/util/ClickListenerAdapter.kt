/*
 * Wraps a Kotlin lambda as a View.OnClickListener, handing the clicked view on unchanged.
 */
package app.util

import android.view.View

class ClickListenerAdapter(val listener: (view: View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        listener(view)
    }
}
