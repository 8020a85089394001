/*
 * Shows a yearly and a monthly subscription card, lets the user pick one, launches the store
 * purchase through PurchaseHelper and, on success, asks the presenter to record the subscription
 * before closing with RESULT_OK. onCreate attaches the presenter, builds the helper around
 * purchaseListener and pre-selects the monthly card. The listener carries the data flow: queried
 * purchases lead to a SKU lookup, SKU details fill yearlyPrice, monthlyPrice and
 * monthlyEquivalent, and a purchase result turns those prices and monthlySelected into a
 * SubscriptionCreateRequest. Each stage is also logged through logEvent and, after a purchase,
 * through AppsFlyer.
 */
package co.prirovex.mobile.view.subscription

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import app.resources.ViewIds
import app.util.AppUtility
import app.common.core.util.BottomSheetAdapter
import app.core.common.util.PurchaseHelper
import app.injection.base.BaseActivity
import app.subscription2.SubscriptionPresenterImpl
import app.subscription2.SubscriptionView
import app.subscription2.SubscriptionPagerAdapter

import app.billing.core.Purchase
import app.billing.core.SkuDetails

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SubscriptionCreateRequest
import co.prirovex.mobile.data.model.SubscriptionCreateResult
import co.prirovex.mobile.utils.BottomSheetViewPager

import com.appsflyer.AppsFlyerLib
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

import org.json.JSONObject

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

import javax.inject.Inject

/**
 * Acts as the presenter's SubscriptionView, which receives progress, success and error callbacks.
 * It is also the single click listener for the back arrow, both plan cards and the bottom button,
 * and onClick tells them apart by view id.
 */
class NewSubscriptionFinalStepActivity : BaseActivity(), SubscriptionView, View.OnClickListener {

    /**
     * Must be injected before onCreate runs, because onCreate calls attachView on it; onDestroy
     * detaches it again.
     */
    @Inject
    lateinit var presenter: SubscriptionPresenterImpl

    @Inject
    lateinit var mySharedPref: MySharedPref

    @Inject
    lateinit var utility: AppUtility

    /**
     * Built in onCreate; the listener callbacks call querySkuDetails and queryPurchases on it, so
     * no callback may arrive before that assignment.
     */
    lateinit var purchaseHelper: PurchaseHelper

    /**
     * "0" means no plan picked yet, and the bottom button then only shows a validation toast; both
     * card clicks set it to "1".
     */
    private var selectedPlan = "0"
    /**
     * Decides which SKU the bottom button launches and which price, plan id and type are recorded
     * after purchase; onPurchaseResult reads it when the result arrives, not when the purchase was
     * launched.
     */
    var monthlySelected = false

    /**
     * The three price strings stay empty until onSkuDetails fills them, so card texts built
     * earlier show no amounts.
     */
    var monthlyPrice: String = ""
    var yearlyPrice: String = ""
    var monthlyEquivalent: String = ""

    /**
     * Records the screen opening with a timestamp from getCurrentDateTime.
     */
    private fun logScreenOpened() {
        val jsonObject = JSONObject()
        jsonObject.put("Opened At", getCurrentDateTime())
        logEvent("Opened SubscriptionScreen", jsonObject)
    }

    /**
     * The order matters: the layout must be set before any findViewById, and the click listeners
     * must be set before the performClick at the end, or the default selection would do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreenOpened()
        // Assigning the whole flag field clears any other system UI flags and leaves only the
        // light status bar, which uses dark icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_new_subscription_final_step)
        presenter.attachView(this)
        logTransactionStage("subscription_page")
        purchaseHelper = PurchaseHelper(this, purchaseListener)

        // setGradientText sizes its gradient from the width of the string passed here, not from
        // the text the view later shows.
        findViewById<TextView>(ViewIds.tvCardContentTitle).apply {
            setGradientText(this, getString(R.string.yearly), "#ff396f", "#9b3cb7", R.color.watermelon)
        }

        findViewById<TextView>(ViewIds.tvCardContentMonthlyTitle).apply {
            setGradientText(this, getString(R.string.monthly), "#ff396f", "#9b3cb7", R.color.watermelon)
        }


        findViewById<TextView>(ViewIds.tvCardContentRate).apply {
            setGradientText(this, getString(R.string.monthly), "#ff396f", "#9b3cb7", R.color.watermelon)
        }

        findViewById<TextView>(ViewIds.tvCardContentMonthlyRate).apply {
            setGradientText(this, getString(R.string.monthly),  "#ff396f", "#9b3cb7", R.color.watermelon)
        }



        // The second assignment replaces the first, so both cards start with the _stroke drawable
        // until the click at the end restyles the selected one.
        findViewById<ConstraintLayout>(ViewIds.clYearly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button)
        findViewById<ConstraintLayout>(ViewIds.clYearly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button_stroke)

        findViewById<ConstraintLayout>(ViewIds.clMonthly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button)
        findViewById<ConstraintLayout>(ViewIds.clMonthly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button_stroke)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.clMonthly).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.clYearly).setOnClickListener(this)
        findViewById<Button>(ViewIds.tvBottomButton).setOnClickListener(this)

        // Opens a modal sheet that is separate from the pager embedded in the layout.
        findViewById<TextView>(ViewIds.tvSubscriptionBenefit).setOnClickListener {
            showPlanBottomSheet()
        }

        val adapter = BottomSheetAdapter(
            supportFragmentManager, this,
            BottomSheetAdapter.Mode.RECYCLER,
            BottomSheetAdapter.Mode.NESTED_SCROLL
        )


        // Keeps one page on each side of the current one alive, so swiping back does not rebuild
        // it.
        findViewById<ViewPager>(ViewIds.bottom_sheet_viewpager).offscreenPageLimit = 1
        findViewById<ViewPager>(ViewIds.bottom_sheet_viewpager).adapter = adapter

        val indicator = findViewById<WormDotsIndicator>(ViewIds.indicator)
        // The safe call skips binding when the layout has no indicator view.
        indicator?.setViewPager(findViewById(ViewIds.bottom_sheet_viewpager))

        // Runs the monthly branch of onClick, so monthly is the default selection with its styling
        // and monthlySelected set to true.
        findViewById<ConstraintLayout>(ViewIds.clMonthly).performClick()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Builds a full-height modal sheet with a paged benefits view; the isFinishing check avoids
     * showing a dialog on an activity that is closing.
     */
    private fun showPlanBottomSheet() {
        if (!isFinishing) {

            // Inflated without a parent: setContentView then wraps it in the dialog's bottom-sheet
            // container, and the parent casts below depend on that, so they must come after
            // setContentView.
            val view = layoutInflater.inflate(R.layout.bottom_view_up_new, null)
            val vPager = view.findViewById<BottomSheetViewPager>(R.id.vPager)
            val bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.setOnShowListener(BottomSheetShowListener)
            val behavior: BottomSheetBehavior<*>
            val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            (view.parent as View).fitsSystemWindows = true
            val bottomSheet = view.parent as View
            behavior = BottomSheetBehavior.from(bottomSheet)
            view.measure(0, 0)
            val mDisplayMetrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
            // For example, a display 2340 px tall gives the sheet a layout height of 2280 and a
            // peek height of 2340; BottomSheetShowListener then resets the peek height to the
            // sheet's measured height once the dialog shows.
            val deviceHeight = mDisplayMetrics.heightPixels
            val peekHeight = deviceHeight - 60
            behavior.peekHeight = deviceHeight
            params.height = peekHeight
            bottomSheet.layoutParams = params
            if (bottomSheetDialog.window != null) {
                // Applies the DialogAnimation style to the sheet's enter and exit transitions.
                bottomSheetDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            }
            // Holds the sheet's title so the page listener can swap its text.
            val b = bottomSheetDialog.findViewById<TextView>(R.id.tvTitle)
            val indicator = bottomSheetDialog.findViewById<WormDotsIndicator>(R.id.indicator)
            vPager?.adapter = SubscriptionPagerAdapter(this.supportFragmentManager)
            vPager.offscreenPageLimit = 1

            vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                // Page 0 gets the sign-up text and any other page gets the benefits text; the
                // title shown before the first swipe comes from the layout.
                override fun onPageSelected(position: Int) {
                    if (position == 0)
                        b?.text = this@NewSubscriptionFinalStepActivity.getString(R.string.sign_up_today_and_receive)
                    else b?.text = this@NewSubscriptionFinalStepActivity.getString(R.string.premium_benefits_include)

                }
            })


            indicator?.setViewPager(vPager)
            if (bottomSheetDialog.window != null) {
                // Makes the dialog's own sheet container transparent, so only the inflated
                // layout's background is seen.
                bottomSheetDialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent)
            }
            bottomSheetDialog.show()
        }
    }


    /**
     * The two card branches mirror each other: each shows the coloured or white variant of every
     * title and rate view, swaps the check icons and backgrounds, and sets the renewal note and
     * the plan flags.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            // The monthly card becomes the filled one: its title and rate switch to the white
            // variants, and the yearly card keeps its coloured texts on the stroke background.
            ViewIds.clMonthly -> {
                findViewById<TextView>(ViewIds.tvMonthlyDes).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvMonthlyDes).text = getString(R.string.plan_automatically_renews_monthly)

                findViewById<TextView>(ViewIds.tvBestValue).background = ContextCompat.getDrawable(this, R.drawable.bg_best_value_fully_selected)
                findViewById<TextView>(ViewIds.tvBestValue).setTextColor(ContextCompat.getColor(this, R.color.white))
                selectedPlan = "1"
                monthlySelected = true

                findViewById<TextView>(ViewIds.tvCardContentTitle).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(ViewIds.tvCardContentMonthlyRate).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(ViewIds.tvCardContentDescription).setTextColor(ContextCompat.getColor(this, R.color.white))

                findViewById<TextView>(ViewIds.tvCardContentWhite).apply {
                    visibility = View.GONE
                }

                findViewById<TextView>(ViewIds.tvCardContentTitle).apply {
                    visibility = View.VISIBLE
                }

                findViewById<TextView>(ViewIds.tvCardContentMonthlyTitle).apply {
                    visibility = View.GONE
                }

                findViewById<TextView>(ViewIds.tvCardContentMonthlyTitleWhite).apply {
                    visibility = View.VISIBLE
                }

                findViewById<TextView>(ViewIds.tvCardContentDescription).setTextColor(ContextCompat.getColor(this, R.color.slate))
                findViewById<TextView>(ViewIds.tvCardContentMonthlyDescription).setTextColor(ContextCompat.getColor(this, R.color.white))
                // Rebuilt from the current prices; before onSkuDetails has run the amounts are
                // empty strings and only the fixed words remain.
                findViewById<TextView>(ViewIds.tvCardContentDescription).text = Html.fromHtml("<font color='#ff396f'><b>${monthlyEquivalent}</b>/month</font> billed yearly at $yearlyPrice")
                findViewById<TextView>(ViewIds.tvCardContentRate).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvCardContentRateWhite).visibility = View.GONE

                findViewById<TextView>(ViewIds.tvCardContentMonthlyRate).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvCardContentMonthlyRateWhite).visibility = View.VISIBLE


                findViewById<ImageView>(ViewIds.ivYEarlyCheck).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_gray))
                findViewById<ImageView>(ViewIds.ivCheckMonthly).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_white))
                findViewById<ConstraintLayout>(ViewIds.clYearly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button_stroke)
                findViewById<ConstraintLayout>(ViewIds.clMonthly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button)




            }
            // The yearly card becomes the filled one; the same views as the monthly branch are set
            // the other way round.
            ViewIds.clYearly -> {
                findViewById<TextView>(ViewIds.tvMonthlyDes).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvMonthlyDes).text = getString(R.string.plan_automatically_renews_yearly)
                findViewById<TextView>(ViewIds.tvBestValue).background = ContextCompat.getDrawable(this, R.drawable.bg_best_value_button_stroke)
                findViewById<TextView>(ViewIds.tvBestValue).setTextColor(ContextCompat.getColor(this, R.color.darkish_pink))
                selectedPlan = "1"
                monthlySelected = false

                findViewById<TextView>(ViewIds.tvCardContentMonthlyTitle).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(ViewIds.tvCardContentMonthlyRate).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(ViewIds.tvCardContentMonthlyDescription).setTextColor(ContextCompat.getColor(this, R.color.white))

                findViewById<TextView>(ViewIds.tvCardContentWhite).apply {
                    visibility = View.VISIBLE
                }

                findViewById<TextView>(ViewIds.tvCardContentTitle).apply {
                    visibility = View.GONE
                }

                findViewById<TextView>(ViewIds.tvCardContentMonthlyTitle).apply {
                    visibility = View.VISIBLE
                }

                findViewById<TextView>(ViewIds.tvCardContentMonthlyTitleWhite).apply {
                    visibility = View.GONE
                }

                findViewById<TextView>(ViewIds.tvCardContentDescription).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(ViewIds.tvCardContentMonthlyDescription).setTextColor(ContextCompat.getColor(this, R.color.slate))

                // Unlike the monthly branch, this uses a white font colour, so the text stays
                // readable on the filled yearly card.
                findViewById<TextView>(ViewIds.tvCardContentDescription).text = Html.fromHtml("<font color='#FFFFFF'><b>${monthlyEquivalent}</b>/month</font> billed yearly at $yearlyPrice")

                findViewById<TextView>(ViewIds.tvCardContentRate).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvCardContentRateWhite).visibility = View.VISIBLE

                findViewById<TextView>(ViewIds.tvCardContentMonthlyRate).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvCardContentMonthlyRateWhite).visibility = View.GONE

                findViewById<ConstraintLayout>(ViewIds.clYearly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button)
                findViewById<ConstraintLayout>(ViewIds.clMonthly).background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_journal_bottom_button_stroke)

                findViewById<ImageView>(ViewIds.ivYEarlyCheck).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_white))
                findViewById<ImageView>(ViewIds.ivCheckMonthly).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_gray))
            }

            // Launches the purchase and logs the tap; the store's answer arrives later in
            // purchaseListener.onPurchaseResult, not here.
            ViewIds.tvBottomButton -> {
                when (selectedPlan) {
                    "0" -> {
                        showSuccessToast(getString(R.string.val_subscription_plan))
                    }
                    else -> {
                        logTransactionStage("init_subscription")
                        val jsonObject = JSONObject()
                        jsonObject.put("user_id", mySharedPref.userId)
                        jsonObject.put("trial_days", getString(R.string.traildays))
                        if(monthlySelected) {
                            jsonObject.put("subscription_type", "monthly")
                            // These SKU strings must match the ones queried in onPurchasesQueried,
                            // and the ".annual." part is what onSkuDetails sorts on.
                            purchaseHelper.launchPurchase(
                                    "subs",
                                    "co.prirovex.subscription.monthly.7daystrial"
                            )
                        } else  {
                            jsonObject.put("subscription_type", "yearly")
                            purchaseHelper.launchPurchase(
                                    "subs",
                                    "co.prirovex.subscription.annual.7daystrial"
                            )
                        }
                        // Logged right after the launch call, so the event marks the tap, not a
                        // completed purchase.
                        logEvent("Tap On Start Free Trial", jsonObject)
                    }
                }
            }

            ViewIds.ivBack -> {
                onBackPressed()
            }
        }
    }

    /**
     * Tags each stage event as "renew" when a trial was already activated and as "first"
     * otherwise; the stages used are subscription_page, init_subscription, subscription_success
     * and failed_subscription.
     */
    private fun logTransactionStage(stage: String) {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", mySharedPref.userId)
        if(mySharedPref.isTrialActivated) {
            jsonObject.put("transaction_type", "renew")
        } else {
            jsonObject.put("transaction_type", "first")
        }

        jsonObject.put("stage", stage)
        logEvent("Current Transaction Stage", jsonObject)
    }

    /**
     * Called by the presenter around its network work; onSkuDetails also hides this overlay once
     * prices arrive.
     */
    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    private val purchaseListener = object : PurchaseHelper.Listener {
        override fun onPurchaseResult(responseCode: Int, purchases: List<Purchase>?) {
            val jsonObject = JSONObject()
            jsonObject.put("user_id", mySharedPref.userId)
            jsonObject.put("trial_days", getString(R.string.traildays))

            // afTrial goes with the af_subscribe event and afTrialObj with af_start_trial;
            // trial_days here is the fixed number 7, while the analytics JSON reads it from a
            // string resource.
            val afTrial = HashMap<String, Any>()

            val afTrialObj = HashMap<String, Any>()
            afTrialObj["trial_days"] = 7
            afTrial["platform"] = "android"
            afTrialObj["platform"] = "android"

            // user_id is added to both maps only when the stored id is non-null.
            mySharedPref.userId?.let {
                afTrial["user_id"] = it
                afTrialObj["user_id"] = it
            }

            afTrial["is_renewed"] = mySharedPref.isTrialActivated
            afTrial["is_under_trial"] = mySharedPref.isTrialActivated

            // A response code of 0 together with a non-null list counts as success; the first
            // purchase's purchaseTime becomes the start of the recorded subscription.
            if((responseCode == 0) && purchases != null) {
                // The end date counts from the current clock, not from the purchase time; the UTC
                // zone sets the calendar fields used by add, while timeInMillis stays an absolute
                // instant.
                val endDate = Calendar.getInstance()
                endDate.timeZone = TimeZone.getTimeZone("UTC")
                logTransactionStage("subscription_success")
                if(!monthlySelected) {
                    jsonObject.put("subscription_type", "yearly")
                    afTrial["subscription_type"] = "yearly"
                    afTrialObj["subscription_type"] = "yearly"
                    // With a trial already used this records a paid year with a null last
                    // argument; otherwise it records a 7-day trial with the last argument true.
                    if(mySharedPref.isTrialActivated) {
                        endDate.add(Calendar.YEAR, 1)
                        presenter.createSubscription(
                                SubscriptionCreateRequest(
                                        yearlyPrice, emptyList(),
                                        "sub_yearly", "android",
                                        utility.formatDate(purchases[0].purchaseTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        utility.formatDate(endDate.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null
                                )
                        )

                    } else {
                        endDate.add(Calendar.DAY_OF_MONTH, 7)
                        presenter.createSubscription(
                                SubscriptionCreateRequest(
                                        yearlyPrice, emptyList(),
                                        "sub_yearly", "android",
                                        utility.formatDate(purchases[0].purchaseTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        utility.formatDate(endDate.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        true
                                )
                        )
                    }
                } else  {
                    jsonObject.put("subscription_type", "monthly")
                    afTrial["subscription_type"] = "monthly"
                    afTrialObj["subscription_type"] = "monthly"
                    // Adding one MONTH to the 31st gives the last day of the next month, because
                    // Calendar clamps the day when the target month is shorter.
                    if(mySharedPref.isTrialActivated) {
                        endDate.add(Calendar.MONTH, 1)
                        presenter.createSubscription(
                                SubscriptionCreateRequest(
                                        monthlyPrice, emptyList(),
                                        "sub_monthly", "android",
                                        utility.formatDate(purchases[0].purchaseTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        utility.formatDate(endDate.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null
                                )
                        )

                    } else {
                        endDate.add(Calendar.DAY_OF_MONTH, 7)
                        presenter.createSubscription(
                                SubscriptionCreateRequest(
                                        monthlyPrice, emptyList(),
                                        "sub_monthly", "android",
                                        utility.formatDate(purchases[0].purchaseTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        utility.formatDate(endDate.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        true
                                )
                        )
                    }
                }

                // af_subscribe is sent on every successful purchase, and af_start_trial is sent
                // only when no trial had been activated before.
                logEvent("Start Free Trial Opt", jsonObject)
                AppsFlyerLib.getInstance().trackEvent(this@NewSubscriptionFinalStepActivity,"af_subscribe", afTrial)

                if(!mySharedPref.isTrialActivated) {
                    AppsFlyerLib.getInstance().trackEvent(this@NewSubscriptionFinalStepActivity,"af_start_trial", afTrialObj)
                }

            } else {
                // Any nonzero code or null list ends up here: the drop is logged with the chosen
                // plan type and the user sees a not-paid toast, but nothing is sent to the
                // presenter.
                logTransactionStage("failed_subscription")
                if(!monthlySelected) {
                    jsonObject.put("subscription_type", "yearly")
                } else jsonObject.put("subscription_type", "monthly")
                logEvent("Dropped Start Free Trial", jsonObject)
                showSuccessToast(getString(R.string.payment_not_done))
            }
        }

        // Owned purchases go to handlePurchases, and then details for both subscription SKUs are
        // requested, which leads to onSkuDetails.
        override fun onPurchasesQueried(purchasedItems: List<Purchase>) {
            handlePurchases(purchasedItems)
            val skuList = ArrayList<String>()
            skuList.add("co.prirovex.subscription.monthly.7daystrial")
            skuList.add("co.prirovex.subscription.annual.7daystrial")
            if (skuList.size > 0) {
                purchaseHelper.querySkuDetails(skuList, "subs")
            }
        }

        override fun onSkuDetails(skuDetails: List<SkuDetails>) {
            // A store promises no order: the annual plan goes first, as index 0 is read as the yearly price
            val skuDetails = skuDetails.sortedBy { !it.sku.contains(".annual.") }
            // The sort key is false for annual SKUs and true for all others, and false orders
            // first; the sort is stable, so other SKUs keep their store order.
            hideProgress()
            if (skuDetails.isNotEmpty()) {
                // An empty price leaves the previous value, which at first is an empty string.
                if (!TextUtils.isEmpty(skuDetails[0].price)) {
                    yearlyPrice = skuDetails[0].price
                }
            }
            // After the sort, whichever non-annual SKU sits at index 1 is taken as the monthly
            // price.
            if(skuDetails.size > 1) {
                if (!TextUtils.isEmpty(skuDetails[1].price)) {
                    monthlyPrice = skuDetails[1].price
                }
            }

            // This is the fallback: if yearlyPrice is empty, replaceRange throws, and if the
            // symbol is longer than one character or comes after the number, toFloat throws; in
            // both cases the catch leaves the full yearly price here.
            monthlyEquivalent = yearlyPrice
            try {
                // Strip the leading currency symbol and thousands separators, then spread the yearly price over 12 months
                val yearlyPriceWithoutCurrency = yearlyPrice.replaceRange(0,1, "").replace(",","")
                val monthlyEqui = yearlyPriceWithoutCurrency.trim().toFloat()/12
                // For example, "$1,199.88" becomes "1199.88", which divided by 12 is 99.99 and
                // gives "$99.99"; String.format uses the default locale, so some locales print a
                // comma as the decimal mark.
                monthlyEquivalent = "${yearlyPrice.substring(0,1)}${String.format("%.2f", monthlyEqui)}"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Both the coloured and the white variant of each rate get the price, so whichever one
            // onClick has made visible is already up to date.
            findViewById<TextView>(ViewIds.tvCardContentRate).apply {
                text = yearlyPrice
            }

            findViewById<TextView>(ViewIds.tvCardContentMonthlyRate).apply {
                text = monthlyPrice
            }

            findViewById<TextView>(ViewIds.tvCardContentRateWhite).apply {
                text = yearlyPrice
            }

            findViewById<TextView>(ViewIds.tvCardContentMonthlyRateWhite).apply {
                text = monthlyPrice
            }

            findViewById<TextView>(ViewIds.tvDescription).apply {
                // Plain text with both prices put in directly; nothing in it is a link.
                text = "First 7 days Free. Cancel anytime in Appstore Subscription. After free tiral, annual subscription is $yearlyPrice and automalitcally renews each year and montly subscription is $monthlyPrice and automatically renews each month. Eligible for new users only. Terms and Privacy Policy"
            }

            findViewById<TextView>(ViewIds.tvCardContentMonthlyDescription).apply {
                text = Html.fromHtml("$monthlyPrice/month with automatic renewal.<br />Cancel anytime.")
            }

            findViewById<TextView>(ViewIds.tvCardContentDescription).apply {
                // Uses the same markup as the monthly branch of onClick, whatever card is selected
                // at the time.
                text = Html.fromHtml("<font color='#ff396f'><b>${monthlyEquivalent}</b>/month</font> billed yearly at $yearlyPrice")
            }
        }

        // Any billing error triggers a new query of owned subscriptions, whose result comes back
        // through onPurchasesQueried and so repeats the SKU lookup.
        override fun onError(responseCode: Int) {
            purchaseHelper.queryPurchases("subs")
        }

    }

    // Existing purchases are not processed on this screen
    fun handlePurchases(purchases: List<Purchase>) {

    }

    /**
     * Called by the presenter once the backend accepts the request: it marks the subscription
     * active locally and hands RESULT_OK to the caller; the result object itself is not read.
     */
    override fun showSubscriptionCreated(subscriptionCreateResult: SubscriptionCreateResult) {
        mySharedPref.isMySubscriptionActive = true
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Both error paths place their message relative to the vLine1 view.
     */
    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), findViewById(ViewIds.vLine1))
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorResponse(errorResponse, findViewById(ViewIds.vLine1))
    }


    /**
     * The text colour is set first, and the shader then paints the glyphs along a diagonal from
     * the origin to the measured text width and the text size; for example, a string 180 px wide
     * at size 48 runs from (0,0) to (180,48), and CLAMP holds the end colours beyond that.
     * Color.parseColor throws IllegalArgumentException for a malformed colour string.
     */
    private fun setGradientText(textView: TextView, text: String, color1: String, color2: String, textColor: Int) {
        textView.setTextColor(ContextCompat.getColor(this, textColor))
        val textShader: Shader = LinearGradient(0f, 0f, textView.paint.measureText(text), textView.textSize , Color.parseColor(color1), Color.parseColor(color2), Shader.TileMode.CLAMP)
        textView.paint.shader = textShader
    }

    /**
     * A stateless singleton shared by every sheet this screen opens; it must only be attached to a
     * BottomSheetDialog, because onShow casts to that type.
     */
    object BottomSheetShowListener:
        DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog

            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            if (bottomSheet != null) {
                val parent = bottomSheet.parent as CoordinatorLayout
                parent.run {
                    val behaviour = BottomSheetBehavior.from(bottomSheet)
                    // Runs after the dialog is shown, when the sheet has its laid-out height;
                    // using that height as the peek height opens the sheet fully, and the layout
                    // request applies it.
                    behaviour.peekHeight = bottomSheet.height
                    parent.parent.requestLayout()
                }
            }
        }
    }
}
