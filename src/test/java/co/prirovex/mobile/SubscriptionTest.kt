package co.prirovex.mobile

import android.content.Intent
import app.billing.core.Purchase
import co.prirovex.mobile.view.category_listing.CategoryListingActivity
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.android.billingclient.api.BillingClientImpl
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J32 buying a subscription (locked content, the store), J33 managing and cancelling it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : AppTestBase() {

    /**
     * Queried anew on every call, so each assertion sees the server's state after the app's latest
     * request.
     */
    private fun subscription(account: Account) = result(api("GET", "subscription/my-subscription", token = account.token))

    /**
     * J32: a locked program sends a non-subscriber to the subscription screen; the store answers
     * without a purchase, so the app says the payment was not completed and stays there.
     */
    @Test
    fun lockedProgramSendsNonSubscriberToSubscription() {
        signIn()
        val listing = launch(CategoryListingActivity::class.java, Intent().putExtra("id", "cat2").putExtra("title", "Sleep"))
        waitForText(listing, "Deep sleep")
        clickListItem(listing, R.id.rvCategories, 0)
        // awaitStarted yields only the Intent the listing fired; the subscription screen does not
        // run until open() creates it below.
        val locked = awaitStarted(NewSubscriptionActivity::class.java)
        assertEquals("Program Listing", locked.getStringExtra("coming_from"))
        // The listing must start the subscription screen instead of the program's progress screen,
        // not as well as it.
        assertFalse(wasStarted(CategoryProgressNewActivity::class.java))

        open(locked)
        val offer = open(awaitStarted(LatestSubscriptionActivity::class.java))
        click(offer, R.id.clYearly)
        click(offer, R.id.tvBottomButton)
        waitForToast(app.getString(R.string.payment_not_done))
        assertFalse(offer.isFinishing)
    }

    /** J32: a yearly plan bought in the store is recorded on the server at the store's yearly price. */
    @Test
    fun yearlyPurchaseIsRecordedAtYearlyPrice() {
        val account = signIn()
        val sku = "co.prirovex.subscription.annual.7daystrial"
        BillingClientImpl.testOnlyRecordPurchase("subs", Purchase("""{"productId":"$sku","purchaseTime":${System.currentTimeMillis()}}""", ""))
        try {
            val offer = launch(LatestSubscriptionActivity::class.java)
            waitForText(offer, "59.99")
            click(offer, R.id.clYearly)
            click(offer, R.id.tvBottomButton)
            waitUntil("the subscription recorded", seen = { toasts() }) { offer.isFinishing }
            assertTrue(pref.isMySubscriptionActive)
            // The server keeps its own plan id, sub_yearly, not the store's product id.
            assertEquals("sub_yearly", subscription(account).get("sku").asString)
            assertEquals("59.99", subscription(account).getAsJsonObject("recurringPaymentForSubscriptionPlan").get("discountedPrice").asString)
        } finally {
            // The recorded purchases live in a static map, so leaving this one would make later
            // tests in the same process see a paid store.
            BillingClientImpl.testOnlyClearPurchases()
        }
    }

    /** J33: a subscriber sees the plan from the server and can cancel its renewal. */
    @Test
    fun subscriberCancelsRenewal() {
        val account = signIn()
        // Creates the subscription straight through the API, so the manage screen has a plan
        // without any store flow.
        api("POST", "subscription/create", """{"sku":"sub_yearly","platform":"android","totalAmount":"59.99"}""", account.token)
        val manage = launch(ManageSubscriptionsActivity::class.java)
        waitForText(manage, "Annual")
        click(manage, R.id.tvCancelSubscription)
        val dialog = ShadowDialog.getLatestDialog() as? MaterialDialog
            ?: throw AssertionError("tapping 'cancel subscription' (tvCancelSubscription) opened no confirmation dialog")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("the cancellation on the server") { subscription(account).get("isSubscriptionCancelled").asBoolean }
        // Cancelling stops only the renewal: the subscription stays active on the server.
        assertTrue(subscription(account).get("isSubscriptionActive").asBoolean)
    }
}
