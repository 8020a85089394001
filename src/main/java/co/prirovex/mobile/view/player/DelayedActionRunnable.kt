package co.prirovex.mobile.view.player

class DelayedActionRunnable(
    private val backgroundUrl: String,
    private val activity: PlayerMainActivity
) : Runnable {
    override fun run() {
        // Skips the background change once the activity is finishing, because the runnable may run after
        // teardown starts.
        if (!activity.isFinishing) {
            PlayerMainActivity.updateBackground(activity, backgroundUrl)
        }
    }
}
