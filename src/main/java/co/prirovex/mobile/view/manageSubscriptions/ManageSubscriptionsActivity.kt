/*
 * Shows the user's current subscription plan, its price and a billing description, and lets them
 * cancel after a confirmation dialog. onCreate attaches the presenter and asks it for details
 * right away. The answer arrives in `showSubscriptionDetails`, which fills the amount, plan and
 * description views. Confirming the dialog sends a cancel request, and `showCancelResult` then
 * leaves the screen. Progress and server errors come back through the other SubscriptionView
 * callbacks.
 */
package co.prirovex.mobile.view.manageSubscriptions

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View

import app.injection.base.BaseActivity
import app.subscription.SubscriptionPresenter
import app.subscription.SubscriptionView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SubscriptionCancelRequest
import co.prirovex.mobile.data.model.SubscriptionDetailsResponseModel

import com.afollestad.materialdialogs.MaterialDialog

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_manage_subscriptions.*

import org.json.JSONObject

class ManageSubscriptionsActivity : BaseActivity(), View.OnClickListener,
    SubscriptionView {
    @Inject
    lateinit var presenter: SubscriptionPresenter

    /**
     * The response body is not inspected; any cancel result closes the screen with a back press
     * unless it is already finishing.
     */
    override fun showCancelResult(response: CommonResponse) {
        if (!isFinishing) {
            onBackPressed()
        }
    }

    override fun showErrorMessage(errorMessage: Int) {

    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvCancelSubscription -> {
                showCancelDialog()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackOpenScreen()
        // On API 23+ the light-status-bar flag switches the status bar icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_manage_subscriptions)
        presenter.attachView(this)
        // The fetch starts right after attachView, so the view is set before the details callback
        // can arrive.
        presenter.fetchSubscriptionDetails()
        ivBack.setOnClickListener(this)
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's other paint flags while adding the
        // underline.
        tvCancelSubscription.paintFlags = tvCancelSubscription.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvCancelSubscription.text = Html.fromHtml(getString(R.string.cancel_subscription_plan))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The open event records the current time from the base class helper.
     */
    fun trackOpenScreen() {
        val obj = JSONObject()
        obj.put("Opened At", getCurrentDateTime())
        logEvent("Opened ManageSubscriptionScreen", obj)
    }

    @SuppressLint("SetTextI18n")
    override fun showSubscriptionDetails(subscriptionDetails: SubscriptionDetailsResponseModel) {
        // Nothing changes if the activity is finishing or `result` is null. Currency and price
        // default to "", and the amount is set even when `sku` is null. In that case the plan and
        // description views keep their layout text.
        if (!isFinishing) {
            subscriptionDetails.result?.let { response ->
                val recurringPlan = response.recurringPaymentForSubscriptionPlan
                val currencySymbol =
                    recurringPlan?.currencyObject?.currencySymbol ?: ""
                val price = recurringPlan?.discountedPrice ?: ""
                tvAmount.text = Html.fromHtml(String.format("%s%s", currencySymbol, price))
                response.sku?.let {
                    // The sku is matched lowercased, but the label is built from the original
                    // string with `toTitleCase`. An unknown sku shows the recurring plan's title,
                    // and leaves the label unchanged if there is no title.
                    when (it.toLowerCase()) {
                        "monthly" -> {
                            tvCurrentPlan.text = it.toTitleCase()
                        }
                        "yearly" -> {
                            tvCurrentPlan.text = it.toTitleCase()
                        }
                        else -> {
                            recurringPlan?.title?.let { title ->
                                tvCurrentPlan.text = title
                            }
                        }
                    }
                    when (it.toLowerCase()) {
                        "monthly" -> {
                            val description = if (response.isTrial) {
                                "14-day FREE trail $currencySymbol$price/month (billed monthly)"
                            } else {
                                "$currencySymbol$price/month (billed monthly)"
                            }
                            tvDescription.text = Html.fromHtml(description)
                        }
                        "yearly" -> {
                            // yearly price split into a per-month amount, truncated to cents
                            val dived = price.toDouble() / 12
                            val monthlyPrice = BigDecimal(dived).setScale(2, RoundingMode.DOWN)
                            val description = if (response.isTrial) {
                                "14-day FREE trail" +
                                        " $currencySymbol$price/year (billed once a year) " +
                                        "$monthlyPrice / month"
                            } else {
                                "$currencySymbol$price/year (billed once a year) " +
                                        "$monthlyPrice / month"
                            }
                            tvDescription.text = Html.fromHtml(description)
                        }
                        else -> {
                            // For an unknown sku the description is set only for a trial;
                            // otherwise it keeps its existing text.
                            if (response.isTrial) {
                                tvDescription.text = "14-day FREE trail"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The button labels are upper-cased copies of the localized "yes" and "no" strings. Only the
     * positive button sends SubscriptionCancelRequest(true); the negative button has no action of
     * its own.
     */
    fun showCancelDialog() {
        MaterialDialog(this).apply {
            title(R.string.cancel_subscription_plan_title)
            message(R.string.confirm_cancel_subscription)
            positiveButton(text = getString(R.string.yes).toUpperCase()) {
                presenter.cancelSubscription(SubscriptionCancelRequest(true))
            }
            negativeButton(text = getString(R.string.no).toUpperCase())
        }.show()
    }

    /**
     * Server errors are shown as toasts through the base class helper.
     */
    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }
}
