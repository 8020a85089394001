/*
 * Opens the URL passed in the intent inside a WebView, with an optional title, and closes the
 * screen if no URL was passed. Before loading, it wipes global web storage and cookies along with
 * the view's cache, form data, history and SSL choices. The client handles every navigation
 * itself. A link containing the app's package name relaunches the app and ends the process. Other
 * links load in place, except deep links carrying link_click_id, which are ignored.
 */
package co.prirovex.mobile.view.inAppBrowser

import android.annotation.TargetApi
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.os.Bundle

import app.injection.base.BaseActivity

import co.prirovex.mobile.R

import kotlinx.android.synthetic.main.activity_inapp_broweser.*

import org.json.JSONObject

class InAppBrowserActivity : BaseActivity() {

    lateinit var url: String
    lateinit var title: String

    /**
     * super.onBackPressed skips the WebView history step in the override below, so the arrow
     * always leaves the screen.
     */
    val backClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ivBack -> {
                super.onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inapp_broweser)
        trackScreenOpened()

        // Both extras are optional. A missing one leaves its lateinit field unset, which the
        // isInitialized checks below handle.
        if (intent.getStringExtra("coming_from") != null) {
            title = intent.getStringExtra("coming_from")
        }
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url")
        }
        if (::title.isInitialized) {
            tvTitle.text = title
        }

        // WebStorage and CookieManager are process-wide, so this clears web state for every
        // WebView in the app. flush persists the cookie removal.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();

        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = (object : WebViewClient() {
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    showSuccessToast(description)
                }

                // Returning true on every path stops the WebView from loading on its own, so only
                // the branches here navigate. finishAffinity clears the task before the launch
                // intent starts and the process exits.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()
                    if (url.contains("co.prirovex.mobile")) {
                        val packageManager = packageManager
                        val intent = packageManager.getLaunchIntentForPackage(packageName)
                        finishAffinity()
                        startActivity(intent)
                        Runtime.getRuntime().exit(0)
                    } else {
                        if (!url.contains("sosmethodapp://open?link_click_id")) {
                            view?.loadUrl(url)
                        }
                    }
                    return true
                }

                // This API 23+ overload forwards to the older signature, so both report errors
                // through the same toast.
                @TargetApi(android.os.Build.VERSION_CODES.M)
                override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
                    // Redirect to deprecated method
                    onReceivedError(view, rerr.errorCode, rerr.description.toString(), req.url.toString())
                }

            })
        }
        ivBack.setOnClickListener(backClickListener)
        if (::url.isInitialized) {
            webView.loadUrl(url)
        } else {
            finish()
        }
    }

    fun trackScreenOpened(){
        val props = JSONObject()
        props.put("Opened At", getCurrentDateTime())
        logEvent("Opened InAppBrowserScreen", props)
    }
}
