package app.context

import android.annotation.SuppressLint
import android.content.Context

/**
 * Keeps the application context for code that has no context of its own at hand. The
 * application sets it first thing in onCreate.
 */
@SuppressLint("StaticFieldLeak")
object ContextHolder {
    private lateinit var context: Context

    fun init(context: Context) {
        // Keeps the application context, falling back to the one given when that is null.
        this.context = context.applicationContext ?: context
    }

    /**
     * Throws if called before init, because context is lateinit.
     */
    fun getContext(): Context = context
}
