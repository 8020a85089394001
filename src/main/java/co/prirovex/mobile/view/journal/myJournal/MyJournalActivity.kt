/*
 * Shows the user's journals as a swipeable card stack and switches to an empty-state layout when
 * there are none. onCreate sets up the stack manager and click listeners and attaches this view to
 * the presenter. onResume reconfigures the manager and asks the presenter for journals, and the
 * result comes back through onJournalsLoaded, which refills journals and cardQueue and rebuilds
 * the adapter. Deleting goes through a confirmation dialog that calls the presenter and then
 * removes the card locally after a delay. The isLoad flag is shared by these paths so that a
 * programmatic refresh does not overwrite the adapter's selected position.
 */
package co.prirovex.mobile.view.journal.myJournal

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil

import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.injection.journal.choose.JournalDiffCallback
import app.injection.journal.my.JournalPresenterImpl
import app.injection.journal.my.JournalView
import app.injection.journal.my.SpotAdapter

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MyJournalResponseData
import co.prirovex.mobile.data.MyJournalsResponse
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity

import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView

import org.json.JSONObject
import com.afollestad.materialdialogs.customview.getCustomView

/**
 * Screen listing the user's journals as a swipeable card stack, with an empty-state layout when
 * there are none. Card events arrive through the CardStackListener callbacks.
 */
class MyJournalActivity : BaseActivity(), CardStackListener,
    View.OnClickListener, JournalView {
    /**
     * Filled with the same items as journals on each load; it is read only by scheduleCardRemoval,
     * where its size reaching zero triggers the empty state.
     */
    var cardQueue: MutableList<MyJournalResponseData> = ArrayList()
    lateinit var presenter: JournalPresenterImpl
    val cardStackView by lazy { findViewById<CardStackView>(R.id.card_stack_view) }
    /**
     * Built with this activity as both context and listener, so the onCard* callbacks below
     * receive its events; the same instance is reconfigured on every initCardStack call.
     */
    private val manager by lazy { CardStackLayoutManager(this, this) }
    lateinit var adapter: SpotAdapter
    /**
     * The list handed to SpotAdapter and indexed by the delete dialog's position; each load
     * replaces it with a new list.
     */
    var journals: MutableList<MyJournalResponseData> = ArrayList()
    lateinit var mySharedPref: MySharedPref
    /**
     * Id of the journal last sent for deletion, read by onJournalDeleted for logging; unchanged if
     * the confirmed journal had no id.
     */
    var deletedJournalId = ""
    // While set, the next appeared card does not change the adapter's selection
    private var isLoad: Boolean = true
    /**
     * True only after a load returned no journals; passed as the "coming_from" extra to
     * ChooseJournalActivity.
     */
    private var comingFrom: Boolean = false

    public override fun onResume() {
        super.onResume()
        initCardStack()
        // Set before loading so that the first card appearing after the reload leaves the
        // selection alone.
        isLoad = true
        presenter.loadJournals()
    }

    override fun onCardRewound() {}
    override fun onCardCanceled() {}

    override fun onCardDragging(direction: Direction, ratio: Float) {}

    override fun onCardSwiped(direction: Direction) {}

    override fun onCardAppeared(view: View, i: Int) {
        // The flag is consumed once: the first appearance after a refresh only clears it, and
        // later appearances set the selection to index i.
        if (!isLoad) adapter.setSelectedPosition(i) else isLoad = false
    }

    override fun onCardDisappeared(view: View, i: Int) {
        // Acts only when the card at the last index leaves, e.g. i is 2 with three journals.
        if(i+1 == journals.size) {
            // Runs 100 ms later on this thread's looper: the adapter is re-diffed, and if
            // topPosition equals the list size, meaning every card has been swiped past, selection
            // goes back to 0.
            Handler().postDelayed({
                diffAndRefreshAdapter()
                if (manager.topPosition == journals.size) {
                    // Any exception from notifying or selecting is printed and swallowed.
                    try {
                        isLoad = true
                        adapter.notifyDataSetChanged()
                        adapter.setSelectedPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 100)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads mySharedPref.userId, so mySharedPref must be set before this point.
        trackScreenOpened()
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        setContentView(R.layout.activity_my_journal)
        // The manager is configured before the presenter is attached; the create, back and bottom
        // buttons all route to onClick.
        initCardStack()
        presenter.attachView(this)
        findViewById<ImageView>(ViewIds.ivCreate).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this)
        findViewById<Button>(ViewIds.tvBottomButton).setOnClickListener(this)
    }

    private fun trackScreenOpened() {
        logEvent("Opened MyJournalScreen", JSONObject().apply {
            put("Opened At", getCurrentDateTime())
        })
        logEvent("My Journal", JSONObject().apply {
            put("user_id", mySharedPref.userId)
        })
    }

    private fun setupAdapter() {
        // The callback gets the position and title of the card whose delete was tapped and builds
        // a fresh confirmation dialog each time.
        adapter = SpotAdapter({ position, title ->
            val deleteDialog = MaterialDialog(this)
            deleteDialog.customView(co.prirovex.mobile.R.layout.dialog_delete_popup, null, true)
            val message =
                "Are you sure you want to delete \"$title\"? All content will be permanently lost. This action cannot be undone.  "
            deleteDialog.getCustomView()
            val alertConfirmation = deleteDialog.findViewById<TextView>(co.prirovex.mobile.R.id.tvDescription)
            alertConfirmation.setText(message)
            // Not cancelable, so only the Delete and Cancel buttons close it.
            deleteDialog.cancelable(false)
            deleteDialog.findViewById<TextView>(co.prirovex.mobile.R.id.tvDelete).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    // With a null id no delete request is sent and deletedJournalId is not
                    // updated, but the card is still scheduled for local removal.
                    journals[position].id?.let {
                        presenter.deleteJournal(it)
                        deletedJournalId = it
                    }
                    // Called before notifying so that the card at this position is captured while
                    // the adapter still holds it.
                    scheduleCardRemoval(position)
                    isLoad = true
                    // Guards against the lateinit adapter not yet being assigned.
                    if (::adapter.isInitialized) adapter.notifyDataSetChanged()
                    deleteDialog.dismiss()
                }
            })
            deleteDialog.findViewById<TextView>(co.prirovex.mobile.R.id.tvCancel)
                .setOnClickListener(DismissDialogClickListener(deleteDialog))
            deleteDialog.show()
        }, journals, mySharedPref)
        cardStackView.adapter = adapter
        val itemAnimator = cardStackView.itemAnimator
        // Change animations are turned off so item changes redraw in place instead of running the
        // default change animation.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    private fun diffAndRefreshAdapter() {
        // Does nothing until setupAdapter has assigned the adapter.
        if (::adapter.isInitialized) {
            val oldList = adapter.spots
            // A separate copy of journals, so later edits to journals do not touch the list passed
            // to the adapter.
            val newList: MutableList<MyJournalResponseData> = mutableListOf()
            newList.addAll(journals)
            val diffResult = DiffUtil.calculateDiff(JournalDiffCallback(oldList, newList))
            // The data is replaced before the diff is dispatched, so the dispatched updates
            // describe the new contents.
            adapter.replaceSpots(newList)  // Replace the spots data
            diffResult.dispatchUpdatesTo(adapter)  // Dispatch updates to the adapter
        }
    }

    private fun initCardStack() {
        setManager()
    }

    private fun setManager() {
        // Four cards visible, each offset by 30 and scaled by 0.8; a swipe counts past 0.3 of the
        // card; tilt up to 20 degrees; any direction, by drag or by code.
        manager.setVisibleCount(4)
        manager.setTranslationInterval(30.0f)
        manager.setScaleInterval(0.8f)
        manager.setSwipeThreshold(0.3f)
        manager.setStackFrom(StackFrom.Bottom)
        manager.setMaxDegree(20.0f)
        manager.setDirections(Direction.FREEDOM)
        manager.setCanScrollHorizontal(true)
        manager.setCanScrollVertical(true)
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        manager.setOverlayInterpolator(LinearInterpolator())
        // Assigned on every call, including each onResume.
        cardStackView.layoutManager = manager
    }

    /**
     * After 1 s the deleted card is dropped from cardQueue. If nothing is left, the empty-state views are
     * shown. Otherwise the top card is swiped away and selection goes back to position 0.
     */
    private fun scheduleCardRemoval(position: Int) {
        // getOrNull yields null for an out-of-range position, in which case neither list is
        // changed.
        val topCard = adapter.spots.getOrNull(position)
        Handler().postDelayed({
            // Removes the first element equal to topCard.
            if (topCard != null) cardQueue.remove(topCard)
            // E.g. deleting the only journal leaves size 0, so the empty state is shown and the
            // swipe setting and journals are left untouched.
            if (cardQueue.size == 0) {
                findViewById<CardStackView>(ViewIds.card_stack_view).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvSwipe).visibility = View.GONE
                findViewById<ImageView>(ViewIds.ivCreate).visibility = View.GONE
                findViewById<ImageView>(ViewIds.ivNoImage).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvMyPrivateJournal).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvDescription).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.tvBottomButton).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvTitle).text = getString(R.string.journal)
                return@postDelayed
            }
            // Upward swipe lasting 300 ms with an accelerating curve, stored on the manager for
            // its automatic swipes.
            val setting = SwipeAnimationSetting.Builder()
            setting.setDirection(Direction.Top)
            setting.setDuration(300)
            setting.setInterpolator(AccelerateInterpolator())
            val swipeAnimationSetting = setting.build()
            manager.setSwipeAnimationSetting(swipeAnimationSetting)
            // The journal is removed by object identity with the card at the deleted position.
            if (topCard != null) journals.remove(topCard)
            isLoad = true
            adapter.notifyDataSetChanged()
            isLoad = true
            adapter.setSelectedPosition(0)
        }, 1000)
    }

    override fun showErrorMessage(errorMessage: Int) {
        // The message is a string resource shown as a top toast placed relative to tvSwipe.
        showTopErrorToast(getString(errorMessage), findViewById<TextView>(ViewIds.tvSwipe))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    override fun showProgress() {
        // Shows the progress overlay layout while the presenter works.
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    override fun onJournalsLoaded(response: MyJournalsResponse) {
        // Skips all view updates once the activity is finishing.
        if (!isFinishing) {
            // The three checks together amount to non-null and non-empty.
            if (response.result != null && response.result!!.isNotEmpty() && response.result!!.size > 0) {
                comingFrom = false
                // Numbers the journals from 1 in response order, e.g. three journals get newId 1,
                // 2 and 3.
                var i = 1L
                for (data in response.result!!) {
                    data.newId = i
                    i++
                }
                // New lists each load, so the adapter built next holds a new journals reference
                // rather than the old one.
                journals = mutableListOf()
                cardQueue = mutableListOf()
                journals.addAll(response.result!!)
                cardQueue.addAll(response.result!!)
                // A new SpotAdapter is created on every load, then diffed against its own spots.
                setupAdapter()
                diffAndRefreshAdapter()
                if (::adapter.isInitialized) {
                    // isLoad is set before notifying so the card appearing after the rebuild does
                    // not change the selection just made.
                    isLoad = true
                    adapter.notifyDataSetChanged()
                    adapter.setSelectedPosition(0)
                }
                findViewById<CardStackView>(ViewIds.card_stack_view).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvSwipe).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.ivCreate).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.ivNoImage).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvMyPrivateJournal).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvDescription).visibility = View.GONE
                findViewById<Button>(ViewIds.tvBottomButton).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvTitle).text = getString(R.string.my_journals)
            } else {
                // Marks the empty case for the "coming_from" extra, then shows the empty-state
                // views.
                comingFrom = true
                findViewById<CardStackView>(ViewIds.card_stack_view).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvSwipe).visibility = View.GONE
                findViewById<ImageView>(ViewIds.ivCreate).visibility = View.GONE
                findViewById<ImageView>(ViewIds.ivNoImage).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvMyPrivateJournal).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvDescription).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.tvBottomButton).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvTitle).text = getString(R.string.journal)
            }
        }
    }

    override fun onJournalDeleted(response: CommonResponse) {
        if (!isFinishing) {
            // Logs the id stored when the delete was confirmed, together with the user id.
            logEvent("Journal Delete", JSONObject().apply {
                put("user_id", mySharedPref.userId)
                put("id", deletedJournalId)
            })
            // A success toast is shown only if the response carries a message.
            response.result?.message?.let { showSuccessToast(it) }
        }
    }

    override fun onClick(v: View?) {
        // The create icon and the bottom button both open ChooseJournalActivity with the current
        // comingFrom value.
        when (v?.id) {
            R.id.ivCreate -> {
                startActivity(Intent(this, ChooseJournalActivity::class.java).putExtra("coming_from", comingFrom))
            }
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvBottomButton -> {
                startActivity(Intent(this, ChooseJournalActivity::class.java).putExtra("coming_from", comingFrom))
            }
        }
    }
}
