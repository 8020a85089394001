/*
 * An Android screen where the user picks a yearly or a monthly plan, sees store prices, and buys
 * through the billing flow. In onCreate a PurchaseHelper is built around purchaseListener. When
 * purchases are queried, the listener asks for details of both plans, and onSkuDetails fills the
 * price fields and labels. The two plan cards flip monthlySelected. The bottom button, or
 * startTrial, then launches the store purchase. onPurchaseResult turns a successful result into a
 * SubscriptionCreateRequest for the presenter, whose showSubscriptionCreated callback closes the
 * screen with RESULT_OK.
 */
package co.prirovex.mobile.view.subscription

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView

import app.injection.base.BaseActivity
import app.dialog.SelectMonthlyDialog
import app.dialog.TermsDialog
import app.subscription2.SubscriptionPresenterImpl
import app.subscription2.SubscriptionView
import app.util.AppUtility
import app.core.common.util.PurchaseHelper
import app.util.toBitmap

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SubscriptionCreateRequest
import co.prirovex.mobile.data.model.SubscriptionCreateResult

import app.billing.core.Purchase
import app.billing.core.SkuDetails
import com.appsflyer.AppsFlyerLib

import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.TimeZone

import javax.inject.Inject

import org.json.JSONObject

/**
 * Acts as the SubscriptionView for the presenter, which is attached in onCreate and detached in
 * onDestroy. The prices and the plan flag below are shared by the billing callbacks, the click
 * listeners and the dialogs.
 */
class LatestSubscriptionActivity : BaseActivity(), SubscriptionView {

    @Inject
    lateinit var presenter: SubscriptionPresenterImpl

    @Inject
    lateinit var utility: AppUtility

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * The bottom button refuses to start a purchase while this is "0". Both plan-card listeners
     * set it back to "1".
     */
    var selectedPlan = "1"

    /**
     * Assigned in onCreate. The listener's methods read it, so no billing callback may run before
     * onCreate.
     */
    lateinit var purchaseHelper: PurchaseHelper
    /**
     * Store-formatted price strings, kept empty until onSkuDetails fills them. They are shown
     * as-is, passed to TermsDialog, and sent unparsed as totalAmount.
     */
    var monthlyPrice: String = ""
    var yearlyPrice: String = ""
    /**
     * Yearly price divided into twelve, with the yearly currency character in front. It falls back
     * to the full yearly price when parsing fails.
     */
    var monthlyEquivalent: String = ""

    val purchaseListener: PurchaseHelper.Listener = object : PurchaseHelper.Listener {
        override fun onError(responseCode: Int) {
            // Any error code leads to a fresh query of "subs" purchases. That query reaches
            // onPurchasesQueried and so asks for the plan details again.
            purchaseHelper.queryPurchases("subs")
        }


        override fun onSkuDetails(skuDetails: List<SkuDetails>) {
            // A store promises no order: the annual plan goes first, as index 0 is read as the yearly price
            val skuDetails = skuDetails.sortedBy { !it.sku.contains(".annual.") }
            // Prices are in hand, so the progress overlay shown elsewhere is removed here.
            hideProgress()
            //yearly price
            if (!skuDetails.isNullOrEmpty()) {
                // A null or empty price leaves the earlier value in place.
                skuDetails[0].price?.let {
                    if (!TextUtils.isEmpty(it)) {
                        yearlyPrice = it
                    }
                }
            }
            // With a single entry, only the yearly price is set and monthlyPrice keeps its
            // previous value.
            if (skuDetails.size > 1) {
                skuDetails[1].price?.let {
                    if (!TextUtils.isEmpty(it)) {
                        monthlyPrice = it
                    }
                }
            }
            // This is the default kept if the parse below throws.
            monthlyEquivalent = yearlyPrice
            try {
               // Drops the first character as a one-character currency sign and strips thousands
               // commas. For example, "$59.99" becomes 59.99, and 59.99/12 = 4.999 prints as
               // "$5.00". A price with a longer prefix or a trailing symbol fails toFloat and
               // lands in the catch.
               var replaceRange = yearlyPrice.replaceRange(0, 1, "")
                val replace = replaceRange.replace(",", "")
                val parseFloat = replace.trim().toFloat()
                val mTextCurrencyCharacter = yearlyPrice.substring(0, 1)
                val equivalentMonth = parseFloat / 12
                // "%.2f" follows the default locale, so the decimal separator may be a comma.
                monthlyEquivalent = String.format(
                    "%s" + "%.2f",
                    mTextCurrencyCharacter,
                    equivalentMonth
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            findViewById<TextView>(R.id.tvPriceYearly).setText(yearlyPrice)
            findViewById<TextView>(R.id.tvPriceMonthly).setText(monthlyPrice)


            // This markup and the yearly title below match the clYearly listener, so freshly
            // loaded prices show the yearly card as highlighted, in line with monthlySelected
            // starting false.
            findViewById<TextView>(R.id.tvMonthlyTitle).setText(
                Html.fromHtml(
                    "${monthlyPrice}" +
                            "/month after"
                )
            )
            findViewById<TextView>(R.id.tvMonthlyDes).setText(
                "trial ends"
            )


            findViewById<TextView>(R.id.tvYearlyTitle).setText(
                Html.fromHtml(
                    "<font color='#ff396f'><b>" +
                            "${monthlyEquivalent}" +
                            "</b> / month</font> " + "billed yearly at"
                )
            )
            findViewById<TextView>(R.id.tvYearlyDescription).setText(
                yearlyPrice +
                        " after trail ends"
            )

        }

        override fun onPurchasesQueried(purchasedItems: List<Purchase>) {
            handlePurchases(purchasedItems)
            // Both plan ids are requested together. Their order here doesn't matter, because
            // onSkuDetails sorts the result.
            val subs = mutableListOf<String>()
            subs.add("co.prirovex.subscription.monthly.7daystrial")
            subs.add(
                "co.prirovex.subscription.annual.7daystrial"
            )
            if (subs.size > 0) {
                purchaseHelper.querySkuDetails(subs, "subs")
            }
        }


        override fun onPurchaseResult(responseCode: Int, purchases: List<Purchase>?) {
            // traildays feeds the app's own analytics. eventValues goes to "af_subscribe" and
            // eventValues1 to "af_start_trial".
            val traildays = JSONObject()
            traildays.put("user_id", mySharedPref.userId)
            traildays.put("trial_days", getString(R.string.traildays))
            val eventValues = HashMap<String, Any?>()
            val eventValues1 = HashMap<String, Any?>()
            eventValues1["trial_days"] = 7
            eventValues["platform"] = "android"
            eventValues1["platform"] = "android"
            val userId = mySharedPref.userId
            if (userId != null) {
                eventValues["user_id"] = userId
                eventValues1["user_id"] = userId
            }
            // Both flags take the same preference: true once a trial was already used.
            eventValues["is_renewed"] = mySharedPref.isTrialActivated
            eventValues["is_under_trial"] = mySharedPref.isTrialActivated
            // A response code of zero with a purchase list is treated as success; anything else
            // takes the failure branch.
            if (responseCode == 0 && purchases != null) {
                // The period end is counted from the current time, while startAt comes from the
                // first purchase's purchaseTime. In UTC, every added day is exactly 24 hours, so a
                // 7-day trial ends 604,800,000 ms after now.
                val cal: Calendar = Calendar.getInstance()
                cal.timeZone = TimeZone.getTimeZone("UTC")

                logTransactionStage("subscription_success")

                // The request follows the on-screen plan flag, not the purchased item.
                if (!monthlySelected) {

                    traildays.put("subscription_type", "yearly")
                    eventValues["subscription_type"] =
                        "yearly"
                    eventValues1["subscription_type"] =
                        "yearly"
                    // purchase yearly plan
                    if (mySharedPref.isTrialActivated) {
                        cal.add(Calendar.YEAR, 1)
                        val subscriptionCreateRequest = SubscriptionCreateRequest(
                            totalAmount = yearlyPrice,
                            transactionDetails = Collections.emptyList(),
                            sku = "sub_yearly",
                            platform = "android",
                            startAt = utility.formatDate(
                                mills = purchases[0].purchaseTime,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            endAt = utility.formatDate(
                                mills = cal.timeInMillis,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ), isTrial = null
                        )
                        presenter.createSubscription(subscriptionCreateRequest)
                    } else {
                        // purchase trial
                        cal.add(Calendar.DATE, 7)
                        val subscriptionCreateRequest = SubscriptionCreateRequest(
                            totalAmount = yearlyPrice,
                            transactionDetails = Collections.emptyList(),
                            sku = "sub_yearly",
                            platform = "android",
                            startAt = utility.formatDate(
                                mills = purchases[0].purchaseTime,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            endAt = utility.formatDate(
                                mills = cal.timeInMillis,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            true
                        )

                        presenter.createSubscription(subscriptionCreateRequest)
                    }
                } else {

                    traildays.put("subscription_type", "monthly")
                    eventValues["subscription_type"] =
                        "monthly"
                    eventValues1["subscription_type"] =
                        "monthly"
                    // purchase month plan
                    if (mySharedPref.isTrialActivated) {
                        cal.add(Calendar.MONTH, 1)
                        val subscriptionCreateRequest = SubscriptionCreateRequest(
                            totalAmount = monthlyPrice,
                            transactionDetails = Collections.emptyList(),
                            sku = "sub_monthly",
                            platform = "android",
                            startAt = utility.formatDate(
                                mills = purchases[0].purchaseTime,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            endAt = utility.formatDate(
                                mills = cal.timeInMillis,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ), isTrial = null
                        )
                        presenter.createSubscription(subscriptionCreateRequest)
                    } else {
                        //purchase trial
                        cal.add(Calendar.DATE, 7)
                        val subscriptionCreateRequest = SubscriptionCreateRequest(
                            totalAmount = monthlyPrice,
                            transactionDetails = Collections.emptyList(),
                            sku = "sub_monthly",
                            platform = "android",
                            startAt = utility.formatDate(
                                mills = purchases[0].purchaseTime,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            endAt = utility.formatDate(
                                mills = cal.timeInMillis,
                                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            ),
                            true
                        )
                        presenter.createSubscription(subscriptionCreateRequest)

                    }
                }
                // Analytics go out right after the request is sent, without waiting for the
                // backend answer.
                logEvent("Start Free Trial Opt", traildays)
                AppsFlyerLib.getInstance().trackEvent(this@LatestSubscriptionActivity, "af_subscribe", eventValues)
                // Sent only when the trial branch was taken above.
                if (!mySharedPref.isTrialActivated) {
                    AppsFlyerLib.getInstance().trackEvent(this@LatestSubscriptionActivity, "af_start_trial", eventValues1)
                }
            } else {
                // A failed or cancelled purchase only logs and shows a message; no request reaches
                // the presenter.
                logTransactionStage("failed_subscription")

                if (!monthlySelected) {
                    traildays.put("subscription_type", "yearly")
                } else {
                    traildays.put("subscription_type", "monthly")
                }
                logEvent("Dropped Start Free Trial", traildays)
                showSuccessToast(getString(R.string.payment_not_done))
            }


        }
    }


    /**
     * False means yearly. Both plan-card listeners set it, and so does startTrial.
     */
    var monthlySelected = false
    /**
     * Launches the store purchase for the plan given. The outcome arrives in
     * purchaseListener.onPurchaseResult.
     */
    fun startTrial(isMonthlySelected: Boolean) {

        monthlySelected = isMonthlySelected
        // For yearly, this redraws the cards like the clYearly listener. It leaves the title texts
        // and selectedPlan as they are.
        if (!monthlySelected) {
            findViewById<TextView>(R.id.tvMonthly).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvYearlyUnselected).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvYearly).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMonthlyUnselected).visibility = View.VISIBLE

            applyGradientText(
                textView = findViewById<TextView>(R.id.tvYearly),
                text = getString(R.string.yearly),
                color1 = "#ff396f",
                color2 = "#9b3cb7",
                defaulColor = R.color.watermelon
            )
            monthlySelected = false //YEAR PLAN
            findViewById<ConstraintLayout>(R.id.clMonthly).background =
                getDrawable(R.drawable.bg_new_subscription_un_selected)
            findViewById<ConstraintLayout>(R.id.clYearly).background =
                getDrawable(R.drawable.bg_new_subscription_selected)
            findViewById<ImageView>(R.id.ivSelectedMonthly).setImageDrawable(
                getDrawable(R.drawable.ic_new_sub_not_selected_radio)
            )
            findViewById<ImageView>(R.id.ivSelected).setImageDrawable(
                getDrawable(R.drawable.ic_new_sub_selected_radio)
            )
        }
        // Logged before launch, so the analytics show the attempt even if the store flow is
        // abandoned.
        logTransactionStage("init_subscription")
        val traildays = JSONObject()
        traildays.put("user_id", mySharedPref.userId)
        traildays.put("trial_days", getString(R.string.traildays))
        if (monthlySelected) {
            traildays.put("subscription_type", "monthly")
            purchaseHelper.launchPurchase(
                "subs", "co.prirovex.subscription.monthly.7daystrial"
            )
        } else {
            traildays.put("subscription_type", "yearly")
            purchaseHelper.launchPurchase(
                "subs", "co.prirovex.subscription.annual.7daystrial"
            )
        }
        logEvent("Tap On Start Free Trial", traildays)

    }


    override fun showProgress() {
        // R.id.progress is an overlay; GONE removes it from layout instead of just hiding it.
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
    }

    /**
     * Sends one "Current Transaction Stage" event. transaction_type is "renew" once a trial has
     * been used, and "first" otherwise.
     */
    public fun logTransactionStage(stage: String) {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", mySharedPref.userId)
        if (mySharedPref.isTrialActivated) jsonObject.put(
            "transaction_type",
            "renew"
        ) else jsonObject.put("transaction_type", "first")
        jsonObject.put("stage", stage)
        logEvent("Current Transaction Stage", jsonObject)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_latest_subscription)
        // Attached early so presenter callbacks reach this view while it is alive.
        presenter.attachView(this)
        logTransactionStage("subscription_page")
        // Built only after the layout and presenter are ready, because its callbacks touch views
        // and the presenter.
        purchaseHelper = PurchaseHelper(
            this,
            purchaseListener
        )
        // Both header views get the gradient now, so whichever one the card listeners make visible
        // is already styled.
        applyGradientText(
            textView = findViewById<TextView>(R.id.tvYearly),
            text = getString(R.string.yearly),
            color1 = "#ff396f",
            color2 = "#9b3cb7",
            defaulColor = R.color.watermelon
        )
        applyGradientText(
            textView = findViewById<TextView>(R.id.tvMonthly),
            text = getString(R.string.yearly),
            color1 = "#ff396f",
            color2 = "#9b3cb7",
            defaulColor = R.color.watermelon
        )
        // Placeholder text until onSkuDetails or a card click overwrites this view.
        findViewById<TextView>(R.id.tvYearlyDescription).setText(
            HtmlCompat.fromHtml(
                getString(R.string.some_text), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        findViewById<TextView>(R.id.tvTermsOfUse).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // A snapshot of the whole scroll view is passed to the dialog. The prices may
                // still be empty if details have not arrived.
                val toBitmap =
                    findViewById<NestedScrollView>(R.id.clParent).toBitmap()
                TermsDialog(
                    this@LatestSubscriptionActivity,
                    toBitmap,
                    yearlyPrice,
                    monthlyPrice
                ).show()
            }

        })

        findViewById<Button>(R.id.tvBottomButton).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // With monthly chosen, the button opens SelectMonthlyDialog over a snapshot of the
                // page instead of buying.
                if (monthlySelected) {
                    val toBitmap =
                        findViewById<NestedScrollView>(R.id.clParent).toBitmap()
                    SelectMonthlyDialog(this@LatestSubscriptionActivity, toBitmap).show()
                } else {

                    // This guard applies only on the yearly path, since the monthly case left
                    // above.
                    if (selectedPlan.equals("0")) {

                        showSuccessToast(getString(R.string.val_subscription_plan))
                    } else {
                        // Same launch and logging as startTrial. The purchase result comes back
                        // through purchaseListener.
                        logTransactionStage("init_subscription")

                        val traildays = JSONObject()
                        traildays.put("user_id", mySharedPref.userId)
                        traildays.put(
                            "trial_days", getString(R.string.traildays)
                        )
                        if (monthlySelected) {
                            traildays.put("subscription_type", "monthly")
                            purchaseHelper.launchPurchase(
                                "subs",
                                "co.prirovex.subscription.monthly.7daystrial"
                            )
                        } else {
                            traildays.put("subscription_type", "yearly")
                            purchaseHelper.launchPurchase(
                                "subs",
                                "co.prirovex.subscription.annual.7daystrial"
                            )

                        }
                        logEvent("Tap On Start Free Trial", traildays)
                    }

                }
            }

        })


        findViewById<ConstraintLayout>(R.id.clMonthly).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Swaps the highlight markup from the yearly title to the monthly one. The text is
                // built from the current price fields, so it is empty before SKU details load.
                findViewById<TextView>(R.id.tvMonthlyTitle).setText(
                    Html.fromHtml(
                        "<font color='#ff396f'><b>${monthlyPrice}</b>" +
                                "/month</font>" + " after"
                    )
                )
                findViewById<TextView>(R.id.tvMonthlyDes).setText(
                    "trial ends"
                )
                findViewById<TextView>(R.id.tvYearlyTitle).setText(
                    Html.fromHtml("${monthlyEquivalent}" + "/ month billed yearly at"))
                findViewById<TextView>(R.id.tvYearlyDescription).setText(
                    "${yearlyPrice}" + " after trail ends"
                )
                // Only one of each header pair is shown: the gradient header on the chosen card
                // and the plain one on the other.
                findViewById<TextView>(R.id.tvMonthly).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMonthlyUnselected).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvYearlyUnselected).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvYearly).visibility = View.INVISIBLE
                // From here on, the bottom button routes to SelectMonthlyDialog.
                monthlySelected = true
                selectedPlan = "1"
                findViewById<ConstraintLayout>(R.id.clMonthly).background =
                    getDrawable(R.drawable.bg_new_subscription_selected)
                findViewById<ConstraintLayout>(R.id.clYearly).background =
                    getDrawable(R.drawable.bg_new_subscription_un_selected)
                findViewById<ImageView>(R.id.ivSelectedMonthly).setImageDrawable(
                    getDrawable(R.drawable.ic_new_sub_selected_radio)
                )
                findViewById<ImageView>(R.id.ivSelected).setImageDrawable(
                    getDrawable(R.drawable.ic_new_sub_not_selected_radio)
                )
            }
        })
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // No result is set on this path, so the caller receives the activity's default
                // RESULT_CANCELED.
                onBackPressed()
            }
        })

        findViewById<ConstraintLayout>(R.id.clYearly).setOnClickListener(object :
            View.OnClickListener {

            override fun onClick(v: View?) {
                // Restores the yearly-highlighted texts, the same markup onSkuDetails writes.
                findViewById<TextView>(R.id.tvMonthlyTitle).setText(
                    Html.fromHtml(
                        monthlyPrice + "/month after"
                    )
                )
                findViewById<TextView>(R.id.tvMonthlyDes).setText(
                    "trial ends"
                )


                findViewById<TextView>(R.id.tvYearlyTitle).setText(
                    Html.fromHtml(
                        "<font color='#ff396f'><b>" +
                                "${monthlyEquivalent}" +
                                "</b> / month</font> " + "billed yearly at"
                    )
                )
                findViewById<TextView>(R.id.tvYearlyDescription).setText(
                    yearlyPrice +
                            " after trail ends"
                )
                findViewById<TextView>(R.id.tvMonthly).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvYearlyUnselected).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvYearly).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMonthlyUnselected).visibility = View.VISIBLE
                // Reapplied each time the yearly header is shown again.
                applyGradientText(
                    textView = findViewById<TextView>(R.id.tvYearly),
                    text = getString(R.string.yearly),
                    color1 = "#ff396f",
                    color2 = "#9b3cb7",
                    defaulColor = R.color.watermelon
                )
                monthlySelected = false //YEAR PLAN
                selectedPlan = "1"
                findViewById<ConstraintLayout>(R.id.clMonthly).background =
                    getDrawable(R.drawable.bg_new_subscription_un_selected)
                findViewById<ConstraintLayout>(R.id.clYearly).background =
                    getDrawable(R.drawable.bg_new_subscription_selected)
                findViewById<ImageView>(R.id.ivSelectedMonthly).setImageDrawable(
                    getDrawable(R.drawable.ic_new_sub_not_selected_radio)
                )
                findViewById<ImageView>(R.id.ivSelected).setImageDrawable(
                    getDrawable(R.drawable.ic_new_sub_selected_radio)
                )


            }
        })

    }


    override fun onDestroy() {
        // Detached before super.onDestroy so no presenter callback reaches a destroyed activity.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Called by the presenter once the backend accepts the request. The flag is stored, RESULT_OK
     * is returned with an empty intent, and the screen closes.
     */
    override fun showSubscriptionCreated(result: SubscriptionCreateResult) {
        mySharedPref.isMySubscriptionActive = true
        val replyIntent = Intent()
        setResult(Activity.RESULT_OK, replyIntent)
        finish()
    }

    override fun showErrorMessage(errorMessage: Int) {
        // errorMessage is a string resource id. The toast is anchored to the R.id.vLine1 view.
        showTopErrorToast(getString(errorMessage), findViewById(R.id.vLine1))
    }

    /**
     * Hands the error body to the inherited helper, anchored at the same view.
     */
    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, findViewById(R.id.vLine1))
    }

    /**
     * Paints the text with a diagonal two-color gradient. text is only measured to size the
     * gradient and is never set on the view. For example, a 120 px wide text with a 48 px size
     * gets a gradient from (0,0) to (120,48). CLAMP holds the end colors past that box.
     */
    fun applyGradientText(
        textView: TextView,
        text: String,
        color1: String,
        color2: String,
        defaulColor: Int
    ) {
        // The solid fallback color is set first; once a shader is set on the paint, the gradient
        // is what gets drawn.
        textView.setTextColor(ContextCompat.getColor(this, defaulColor))
        val width = textView.paint.measureText(text)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            width,
            textView.textSize,
            Color.parseColor(color1),
            Color.parseColor(color2),
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = textShader
    }

    fun handlePurchases(purchases: List<Purchase>) {
    }
}
