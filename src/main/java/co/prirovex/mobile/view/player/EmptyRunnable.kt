package co.prirovex.mobile.view.player

/**
 * EmptyRunnable - An empty Runnable implementation (no-op)
 */
object EmptyRunnable : Runnable {
    /**
     * Used where a Runnable is required but no work is needed.
     */
    override fun run() {
        // No-op
    }
}
