/*
 * Sells two auto-renewing plans through PurchaseHelper, which onCreate creates with
 * purchaseListener. Tapping the monthly or yearly group sets that plan's flag and launches the
 * store purchase for its product id. Price labels are filled in when onSkuDetails arrives, and
 * that callback also hides the progress overlay shown at start. After a successful purchase,
 * onPurchaseResult builds a SubscriptionCreateRequest from the chosen plan, the displayed price
 * and a UTC end date and hands it to the presenter, while showSubscriptionCreated marks the
 * subscription active and closes the screen. A styled footer turns the terms and privacy labels
 * into tappable links.
 */
package co.prirovex.mobile.view.subscription

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.subscription2.SubscriptionPresenterImpl
import app.subscription2.SubscriptionView
import app.util.AppUtility
import app.core.common.util.PurchaseHelper
import app.util.setGroupClickListener

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SubscriptionCreateRequest
import co.prirovex.mobile.data.model.SubscriptionCreateResult

import app.billing.core.Purchase
import app.billing.core.SkuDetails

import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

class BuySubscriptionActivity : BaseActivity(), SubscriptionView {

    /**
     * These lateinit fields, except purchaseHelper, are not assigned in this class, so they must
     * be set before onStart and the purchase callbacks use them.
     */
    lateinit var presenter: SubscriptionPresenterImpl
    lateinit var utility: AppUtility
    lateinit var purchaseHelper: PurchaseHelper
    lateinit var mySharedPref: MySharedPref

    /**
     * The flags are only ever set to true here; onPurchaseResult checks yearly first, so once both
     * have been tapped the yearly branch runs.
     */
    var isMonthlySelected: Boolean = false
    var isYearlySelected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_subscription)
        // The overlay stays up until onSkuDetails calls hideProgress.
        showProgress()
        // purchaseListener is a property initialized during construction, so it is already
        // non-null here even though it is declared further down.
        purchaseHelper = PurchaseHelper(this, purchaseListener)
        // The flag is set before launching so that onPurchaseResult can tell which plan the result
        // belongs to.
        findViewById<Group>(ViewIds.groupMonthly).setGroupClickListener {
            isMonthlySelected = true
            purchaseHelper.launchPurchase("subs", "co.prirovex.subscription.monthly.9daystrial")
        }
        findViewById<Group>(ViewIds.groupYearly).setGroupClickListener {
            isYearlySelected = true
            purchaseHelper.launchPurchase("subs", "co.prirovex.subscription.annual.9daystrial")
        }


        // The string must contain both "Terms and" and "Privacy"; otherwise indexOf returns -1 and
        // setSpan throws on the negative start.
        val str: SpannableString = SpannableString(getString(R.string.subscription_terms))
        val labelTerms = "Terms and"
        val labelTC = "and Privacy"
        val labelPrivacy = "Privacy"

        // The first 19 characters are enlarged by 10% and bolded, whatever text they hold.
        str.setSpan(RelativeSizeSpan(1.1f), 0, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        str.setSpan(StyleSpan(Typeface.BOLD), 0, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // The range runs from the start of "Terms and" up to the start of "and Privacy". For text
        // ending "Terms and Conditions and Privacy Policy" it covers "Terms and Conditions ",
        // because only "and Privacy" can end the range.
        str.setSpan(
            RelativeSizeSpan(1.1f),
            str.indexOf(labelTerms),
            str.indexOf(labelTC),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        str.setSpan(
            StyleSpan(Typeface.BOLD),
            str.indexOf(labelTerms),
            str.indexOf(labelTC),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // updateDrawState turns off the underline that ClickableSpan draws by default, so the link
        // looks like the plain bold text.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                openWebPage("https://company.example/terms-and-conditions/", "Terms & Conditions")
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
            }
        }, str.indexOf(labelTerms), str.indexOf(labelTC), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        str.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            str.indexOf(labelTerms),
            str.indexOf(labelTC),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // The privacy range ends at str.length, so everything from the first "Privacy" to the end
        // is styled and clickable.
        str.setSpan(
            RelativeSizeSpan(1.1f),
            str.indexOf(labelPrivacy),
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        str.setSpan(
            StyleSpan(Typeface.BOLD),
            str.indexOf(labelPrivacy),
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        str.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                openWebPage("https://company.example/privacy-policy/", "Privacy Policy")
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
            }
        }, str.indexOf(labelPrivacy), str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        str.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            str.indexOf(labelPrivacy),
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(ViewIds.tvRestore).text = str
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan
        // onClick handlers.
        findViewById<TextView>(ViewIds.tvRestore).movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }


    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    fun onClick(view: View) {
        // Every view routed here closes the screen, whatever its id.
        finish()
    }

    override fun showSubscriptionCreated(subscriptionCreateResult: SubscriptionCreateResult) {
        // The flag is stored before finish so that screens opened afterwards can read the active
        // subscription.
        mySharedPref.isMySubscriptionActive = true
        finish()
    }


    private val purchaseListener = object : PurchaseHelper.Listener {
        override fun onError(responseCode: Int) {
            // On any error the listener queries purchases again, which leads to onPurchasesQueried
            // and a new SKU details request.
            purchaseHelper.queryPurchases("subs")
        }

        override fun onSkuDetails(skuDetails: List<SkuDetails?>) {
            // A store promises no order: the annual plan goes first, as index 0 is read as the yearly price
            val skuDetails = skuDetails.sortedBy { it?.sku?.contains(".annual.") != true }
            hideProgress()

            // A missing or empty price leaves the label's existing text in place.
            if (skuDetails.isNotEmpty() && !TextUtils.isEmpty(skuDetails[0]?.price)) {
                findViewById<TextView>(ViewIds.tvPriceYearly).text = skuDetails[0]?.price
            }


            if (skuDetails.size > 1 && !TextUtils.isEmpty(skuDetails[1]?.price)) {
                findViewById<TextView>(ViewIds.tvPriceMonthly).text = skuDetails[1]?.price
            }

        }

        // Purchases go to handlePurchasedItems first; details are then requested for both product
        // ids, and the answer arrives in onSkuDetails.
        override fun onPurchasesQueried(purchasedItems: List<Purchase?>) {
            handlePurchasedItems(purchasedItems)
            var skuList = ArrayList<String>()
            skuList.add("co.prirovex.subscription.monthly.9daystrial")
            skuList.add("co.prirovex.subscription.annual.9daystrial")

            if (skuList.size > 0) {
                purchaseHelper.querySkuDetails(skuList, "subs")
            }

        }

        override fun onPurchaseResult(responseCode: Int, purchases: List<Purchase?>?) {

            // Only a 0 response with a non-null list creates a subscription record; anything else
            // shows the payment_not_done string.
            if (responseCode == 0 && purchases != null) {
                // The end date counts from when this callback runs, in UTC, while startAt is the
                // first purchase's own purchaseTime.
                val createdCal = Calendar.getInstance()
                createdCal.timeZone = TimeZone.getTimeZone("UTC")

                // Trial already used: record a full period; otherwise a 14-day intro trial
                if (isYearlySelected) {
                    if (mySharedPref.isTrialActivated) {
                        // With the trial already used, the end is one calendar year from now and
                        // isTrial is sent as null.
                        createdCal.add(Calendar.YEAR, 1)

                        presenter.createSubscription(
                            SubscriptionCreateRequest(
                                totalAmount = findViewById<TextView>(ViewIds.tvPriceYearly).text.toString(),
                                transactionDetails = Collections.emptyList(),
                                sku = "sub_yearly",
                                platform = "android",
                                startAt = utility.formatDate(
                                    purchases[0]!!.purchaseTime,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ),
                                endAt = utility.formatDate(
                                    createdCal.timeInMillis,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ), isTrial = null
                            )
                        )

                    } else {

                        // Without an activated trial, the end is 14 days from now and isTrial is
                        // true, for either plan.
                        createdCal.add(Calendar.DAY_OF_MONTH, 14)

                        presenter.createSubscription(
                            SubscriptionCreateRequest(
                                totalAmount = findViewById<TextView>(ViewIds.tvPriceYearly).text.toString(),
                                transactionDetails = Collections.emptyList(),
                                sku = "sub_yearly",
                                platform = "android",
                                startAt = utility.formatDate(
                                    purchases[0]!!.purchaseTime,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ),
                                endAt = utility.formatDate(
                                    createdCal.timeInMillis,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ), isTrial = true
                            )
                        )
                    }

                } else if (isMonthlySelected) {
                    if (mySharedPref.isTrialActivated) {
                        // Calendar clamps the day when adding a month, so adding one month to the
                        // 31st of a month lands on the last day of a shorter next month.
                        createdCal.add(Calendar.MONTH, 1)

                        presenter.createSubscription(
                            SubscriptionCreateRequest(
                                totalAmount = findViewById<TextView>(ViewIds.tvPriceMonthly).text.toString(),
                                transactionDetails = Collections.emptyList(),
                                sku = "sub_monthly",
                                platform = "android",
                                startAt = utility.formatDate(
                                    purchases[0]!!.purchaseTime,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ),
                                endAt = utility.formatDate(
                                    createdCal.timeInMillis,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ), isTrial = null
                            )
                        )
                    } else {
                        createdCal.add(Calendar.DAY_OF_MONTH, 14)

                        presenter.createSubscription(
                            SubscriptionCreateRequest(
                                totalAmount = findViewById<TextView>(ViewIds.tvPriceMonthly).text.toString(),
                                transactionDetails = Collections.emptyList(),
                                sku = "sub_monthly",
                                platform = "android",
                                startAt = utility.formatDate(
                                    purchases[0]!!.purchaseTime,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ),
                                endAt = utility.formatDate(
                                    createdCal.timeInMillis,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                ), isTrial = true
                            )
                        )
                    }
                }


            } else {
                // The failure text is shown with the success-style toast helper.
                showSuccessToast(getString(R.string.payment_not_done))

            }

        }

    }


    fun openWebPage(url: String, title: String) {
        // Only the URL is used; the title is not passed on to the custom tab.
        openInCustomTab(url)
    }

    fun handlePurchasedItems(purchasedItems: List<Purchase?>) {

    }

    override fun showErrorMessage(message: Int) {
        // Presenter errors are anchored to the vLine1 view, the same anchor as in
        // showErrorResponse.
        showTopErrorToast(getString(message), findViewById(ViewIds.vLine1))
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorResponse(errorResponse, findViewById(ViewIds.vLine1))
    }
}
