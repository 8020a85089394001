/*
 * Sells a paid subscription from a paged offer screen. onCreate opens LatestSubscriptionActivity
 * and finishes, then inflates the layout and calls initView, which wires the pager, its dot
 * indicator, the tappable legal text and a PurchaseHelper. Billing callbacks run in a chain
 * through purchaseListener: a purchase query triggers a SKU details query, and that query fills
 * yearlyPrice and monthlyPrice. When a purchase succeeds, the listener builds a
 * SubscriptionCreateRequest from those prices and hands it to the presenter. The presenter replies
 * through the SubscriptionView methods at the end of the class, which close the screen or show an
 * error.
 */
package co.prirovex.mobile.view.subscription

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import app.billing.core.Purchase
import app.billing.core.SkuDetails
import app.injection.base.BaseActivity
import app.resources.ViewIds
import app.subscription2.SubscriptionPagerAdapter
import app.subscription2.SubscriptionPresenterImpl
import app.subscription2.SubscriptionView
import app.util.AppUtility
import app.core.common.util.PurchaseHelper

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SubscriptionCreateRequest
import co.prirovex.mobile.data.model.SubscriptionCreateResult

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

import org.json.JSONObject

import java.util.Calendar
import java.util.TimeZone

@androidx.annotation.Keep
class NewSubscriptionActivity : BaseActivity(), View.OnClickListener, SubscriptionView {
    /**
     * presenter, mySharedPref and utility must be assigned before onCreate reaches initView;
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SubscriptionPresenterImpl
    lateinit var mySharedPref: MySharedPref
    lateinit var utility: AppUtility

    /**
     * Assigned in initView. The same statement registers purchaseListener, so every billing
     * callback runs after this is set, and onError and onPurchasesQueried can call it.
     */
    lateinit var purchaseHelper: PurchaseHelper
    /**
     * Attaches the presenter first so its callbacks have a view. comingFrom is read before the
     * analytics event so the event carries the calling screen; it stays "" when the extra is
     * absent.
     */
    private fun initView() {
        presenter.attachView(this)
        showLoading()
        if (intent != null && intent.hasExtra("coming_from")) {
            comingFrom = intent.getStringExtra("coming_from")!!
        }

        val propertiesJson = JSONObject()
        propertiesJson.put("user_id", mySharedPref.userId)
        propertiesJson.put("from_screen_name", comingFrom)
        logEvent("Subscription Screen", propertiesJson)
        purchaseHelper = PurchaseHelper(this, purchaseListener)
        val mViewPager = findViewById<ViewPager>(ViewIds.vPager)
        val adapter = SubscriptionPagerAdapter(supportFragmentManager)
        mViewPager.adapter = adapter

        findViewById<ViewPager>(ViewIds.vPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            // Page 0 shows the sign-up title, and every later page shows the benefits title.
            override fun onPageSelected(position: Int) {

                if (position == 0) {
                    findViewById<TextView>(ViewIds.tvTitle).text =
                        getString(R.string.sign_up_today_and_receive)
                } else {
                    findViewById<TextView>(ViewIds.tvTitle).text =
                        getString(R.string.premium_benefits_include)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }


        })
        val wormDotsIndicator: WormDotsIndicator =
            findViewById<WormDotsIndicator>(ViewIds.indicator)
        wormDotsIndicator.setViewPager(findViewById<ViewPager>(ViewIds.vPager))
        setLightStatusBar()
        findViewById<TextView>(ViewIds.tvContinue).setOnClickListener(this)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this)
        // The span ranges below are found with indexOf on this text. The string must contain
        // "Terms and", "and Privacy" and "Privacy", because a -1 index makes setSpan throw
        // IndexOutOfBoundsException.
        val text =
            getString(R.string.payment_will_be_charged_to_the_credit_card_connected_to_your_itunes_account_when_you_confirm_the_initial_subscription_purchase_subscriptions_automatically_renew_unless_auto_renew_is_turned_off_at_least_24_hours_before_the_end_of_the_current_subscription_period_you_may_manage_your_subscription_and_auto_renewal_may_be_turned_off_by_going_to_your_account_settings_after_the_purchase_any_unused_portion_of_a_free_trial_period_if_offered_will_be_forfeited_when_you_purchase_a_subscription_where_applicable_terms_and_privacy_policy)
        val ss = SpannableString(text)
        // This range runs from the start of "Terms and" up to, but not including, "and Privacy".
        // The four spans set over it (size, bold, click, colour) all share the same bounds.
        ss.setSpan(
            RelativeSizeSpan(1.1f),
            ss.indexOf("Terms and"),
            ss.indexOf("and Privacy"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            ss.indexOf("Terms and"),
            ss.indexOf("and Privacy"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val clickable1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl("https://app.example/terms-and-conditions/", "Terms & Conditions")


            }

            // Keeps the default link drawing from the super call but removes the underline, so the
            // link stands out only through the bold, size and colour spans.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        ss.setSpan(
            clickable1,
            ss.indexOf("Terms and"),
            ss.indexOf("and Privacy"),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val fcsRed = ForegroundColorSpan(Color.parseColor("#222222"))
        ss.setSpan(
            fcsRed,
            ss.indexOf("Terms and"),
            ss.indexOf("and Privacy"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // This range runs from "Privacy" to the end of the text, so it assumes the privacy link is
        // the last thing in the string.
        ss.setSpan(
            RelativeSizeSpan(1.1f),
            ss.indexOf("Privacy"),
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(StyleSpan(Typeface.BOLD), ss.indexOf("Privacy"), ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl("https://app.example/privacy-policy/", "Privacy Policy")


            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        ss.setSpan(clickable, ss.indexOf("Privacy"), ss.length, 18)

        val fcs = ForegroundColorSpan(Color.parseColor("#222222"))
        ss.setSpan(fcs, ss.indexOf("Privacy"), ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


    }

    /**
     * title is not used. The url alone goes to openInCustomTab.
     */
    fun openUrl(url: String, title: String) {
        openInCustomTab(url)

    }

    /**
     * Logs the open time as a property of a separate event from the one sent in initView.
     */
    private fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened SubscriptionDetailsScreen", properties)
    }

    /**
     * Both start as "" and are filled only by onSkuDetails, so a purchase result that arrives
     * before the SKU details sends an empty price.
     */
    var monthlyPrice = ""
    var yearlyPrice = ""

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE

    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    /**
     * Returns isMonthlyPlan as set. It decides which branch onPurchaseResult takes: false builds a
     * yearly request and true builds a monthly one.
     */
    fun isMonthlySelectedPlan(): Boolean = isMonthlyPlan
    lateinit var dialog: BottomSheetDialog
    private var isMonthlyPlan = false

    private var comingFrom = ""
    /**
     * Request code 0 is used for both LatestSubscriptionActivity and the final-step screen. A
     * RESULT_OK from either one closes this activity too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * A null view gives a null id, which matches neither branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvContinue -> {
                startActivityForResult(
                    Intent(
                        this@NewSubscriptionActivity,
                        NewSubscriptionFinalStepActivity::class.java
                    ), 0
                )
            }

            R.id.ivBack -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands over to the latest subscription screen; the setup below still runs
        startActivityForResult(
            Intent(
                this@NewSubscriptionActivity,
                LatestSubscriptionActivity::class.java
            ), 0
        )
        finish()
        trackScreenOpened()
        setContentView(co.prirovex.mobile.R.layout.activity_new_subscription)
        initView()

    }

    /**
     * Detaching here pairs with attachView in initView so the presenter stops holding the view
     * after destruction.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()

    }

    /**
     * Created when the activity is constructed, before purchaseHelper exists. It is safe to pass
     * into PurchaseHelper in initView because it reads purchaseHelper only inside its methods.
     */
    val purchaseListener: PurchaseHelper.Listener = object : PurchaseHelper.Listener {
        // On a billing error the code re-queries subscriptions. That query re-enters
        // onPurchasesQueried, which then asks again for SKU details.
        override fun onError(code: Int) {
            purchaseHelper.queryPurchases("subs")
        }

        override fun onSkuDetails(skuDetailsList: List<SkuDetails>) {
            // A store promises no order: the annual plan goes first, as index 0 is read as the yearly price
            val skuDetailsList = skuDetailsList.sortedBy { !it.sku.contains(".annual.") }
            // If the sorted list is empty, both prices keep their earlier values. For example,
            // [monthly 4.99, annual 39.99] sorts to [annual, monthly], so yearlyPrice becomes
            // 39.99 and monthlyPrice becomes 4.99.
            hideLoading()
            if (skuDetailsList.isNotEmpty() && !TextUtils.isEmpty(skuDetailsList[0].price)) {
                yearlyPrice = skuDetailsList[0].price
            }
            if (skuDetailsList.size > 1 && !TextUtils.isEmpty(skuDetailsList[1].price)) {
                monthlyPrice = skuDetailsList[1].price

            }


        }

        // Runs the second step of the chain: after purchases come back, it requests details for
        // the two listed product ids. onSkuDetails then receives the result.
        override fun onPurchasesQueried(purchases: List<Purchase>) {
            handlePurchases(purchases)
            val skuList: MutableList<String> = ArrayList()
            skuList.add("co.prirovex.subscription.monthly.7daystrial")
            skuList.add("co.prirovex.subscription.annual.7daystrial")
            if (skuList.size > 0) {
                purchaseHelper.querySkuDetails(skuList, "subs")
            }
        }

        override fun onPurchaseResult(code: Int, purchases: List<Purchase>?) {

            // The isInitialized check is needed because reading dialog before it is assigned would
            // throw.
            if (this@NewSubscriptionActivity::dialog.isInitialized && dialog.isShowing) {
                dialog.dismiss()
            }

            // 0 is the billing "OK" response code
            if (code == 0 && purchases != null) {
                // The end date counts from the current UTC time, while the start date comes from
                // purchases[0].purchaseTime. purchases must hold at least one item here, or
                // indexing it throws.
                val instance = Calendar.getInstance()
                instance.timeZone = TimeZone.getTimeZone("UTC")
                // There are four cases. Yearly with a trial already used ends one year from now
                // and sends null. Yearly otherwise ends seven days from now and sends true.
                // Monthly follows the same pattern with one month and seven days.
                if (!isMonthlySelectedPlan()) {
                    if (mySharedPref.isTrialActivated) {
                        instance.add(Calendar.YEAR, 1)

                        val myRequest = SubscriptionCreateRequest(
                            yearlyPrice,
                            emptyList(),
                            "sub_yearly",
                            "android",
                            utility.formatDate(
                                purchases[0].purchaseTime,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            utility.formatDate(instance.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                            null
                        )
                        presenter.createSubscription(myRequest)

                    } else {
                        instance.add(Calendar.DATE, 7)
                        val myRequest = SubscriptionCreateRequest(
                            yearlyPrice,
                            emptyList(),
                            "sub_yearly",
                            "android",
                            utility.formatDate(
                                purchases[0].purchaseTime,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            utility.formatDate(instance.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                            true

                        )
                        presenter.createSubscription(myRequest)

                    }


                } else {
                    if (mySharedPref.isTrialActivated) {
                        instance.add(Calendar.MONTH, 1)
                        val myRequest = SubscriptionCreateRequest(
                            monthlyPrice,
                            emptyList(),
                            "sub_monthly",
                            "android",
                            utility.formatDate(
                                purchases[0].purchaseTime,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            utility.formatDate(instance.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                            null
                        )
                        presenter.createSubscription(myRequest)


                    } else {
                        instance.add(Calendar.DATE, 7)
                        val myRequest = SubscriptionCreateRequest(
                            monthlyPrice,
                            emptyList(),
                            "sub_monthly",
                            "android",
                            utility.formatDate(
                                purchases[0].purchaseTime,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            utility.formatDate(instance.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                            true)
                        presenter.createSubscription(myRequest)


                    }




                }

            } else {
                // A non-zero code or a null list is treated as an unfinished payment, and a
                // message is shown.
                val msg = getString(R.string.payment_not_done)
                showSuccessToast(msg)
            }


        }
    }


    fun handlePurchases(purchases: List<Purchase>) {


    }

    /**
     * Marks the subscription active in shared preferences before finishing, so the next screen can
     * read the flag at once.
     */
    override fun showSubscriptionCreated(result: SubscriptionCreateResult) {
        mySharedPref.isMySubscriptionActive = true
        finish()
    }

    /**
     * errorMessage is a string resource id that is resolved here. The message is anchored under
     * the vLine1 view, the same anchor used by showErrorResponse.
     */
    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), findViewById(ViewIds.vLine1))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, findViewById(ViewIds.vLine1))
    }


}
