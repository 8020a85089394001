/*
 * Full-screen dial-code picker that asks CountryCodePresenterImpl for the country list and turns
 * the reply into alphabetical sections of header and country rows. These rows are shown in a
 * RecyclerView whose headers stick to the top. countries keeps the full sectioned list and
 * filteredCountries the rows on screen. Each search edit rebuilds filteredCountries and a new
 * adapter from countries. Picking a row returns the chosen code to the caller as the
 * "country_code" extra with RESULT_OK and closes the screen.
 */
package co.prirovex.mobile.view.countryCodeSelection

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.countrycode.CountryCodeAdapter
import app.countrycode.CountryCodePresenterImpl
import app.countrycode.CountryCodeView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CountryCodeModel
import co.prirovex.mobile.data.model.CountryCodeResponseModel
import co.prirovex.mobile.data.model.ErrorResponse
import com.jay.widget.StickyHeadersLinearLayoutManager
import org.json.JSONObject

class CountryCodeSelectionActivity : BaseActivity(), CountryCodeView {

    lateinit var presenter: CountryCodePresenterImpl


    lateinit var adapter: CountryCodeAdapter
    /**
     * Full sectioned list built from the server reply; searching reads it but never changes it.
     */
    var countries: MutableList<CountryCodeModel> = ArrayList()
    /**
     * Rows currently given to the adapter; filterCountries replaces this list with a new one on
     * every call.
     */
    var filteredCountries: MutableList<CountryCodeModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        logScreenOpened()
        // Light status-bar icons need API 23, and this assignment replaces any other system UI
        // flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        }

        setContentView(R.layout.activity_country_code_selection)

        setupLayoutManager()

        presenter.attachView(this)
        presenter.loadCountryCodes()

        findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                // A null Editable is treated as an empty query, which restores every row.
                s?.let { filterCountries(it.toString()) }
                        ?: filterCountries("")

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }


    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Passes logEvent a property named "Opened At" that holds the current date and time.
     */
    private fun logScreenOpened() {
        val eventProperties = JSONObject()

        eventProperties.put("Opened At", getCurrentDateTime())
        logEvent("Opened CountryCodeSelectionScreen", eventProperties)
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    override fun showCountryCodes(countryCodeModel: CountryCodeResponseModel) {
        // A reply that arrives while the screen is closing is dropped.
        if (isFinishing) return
        countryCodeModel.result?.CountryCode?.let { result ->
            if (result.isNotEmpty() && result.size > 0) {
                // The first country always opens under an "A" header. Each later name whose
                // upper-cased first letter differs from the current letter starts a new header.
                // For Albania, Belgium, Brazil the rows are header A, Albania, header B, Belgium,
                // Brazil, and each row keeps its source index.
                var oneLetter = ""
                // type 2 is a letter header row, type 1 a country row
                for ((index, model) in result.withIndex()) {
                    if (oneLetter == "") {
                        oneLetter = "A"
                        CountryCodeModel(2, "A", "", "", index).let { countries.add(it) }
                        CountryCodeModel(1, "A", model.dial_code, model.name, index).let { countries.add(it) }

                    } else {
                        val stringOne = oneLetter.toUpperCase()
                        val stringTwo = model.name.first().toString().toUpperCase()
                        if (stringOne == stringTwo) {
                            CountryCodeModel(1, oneLetter, model.dial_code, model.name, index).let { countries.add(it) }

                        } else {
                            oneLetter = model.name.first().toString().toUpperCase()

                            CountryCodeModel(2, oneLetter, "", "", index).let { countries.add(it) }
                            CountryCodeModel(1, oneLetter, model.dial_code, model.name, index).let { countries.add(it) }
                        }
                    }
                }
                filteredCountries.addAll(countries)
                setupAdapter()
            }
        }
    }

    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), findViewById(ViewIds.etSearch))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, findViewById(ViewIds.etSearch))
    }


    /**
     * With non-empty text, only rows whose countryName contains the text, ignoring case, are kept,
     * so "bel" keeps Belgium. Rows with a null or empty countryName are dropped.
     */
    private fun filterCountries(text: String) {

        filteredCountries = ArrayList()

        if (text.isEmpty()) {

            filteredCountries.addAll(countries)
            setupAdapter()

        } else {

            for (country in countries) {

                if (country.countryName?.let {
                            it.length > 0 && it.toLowerCase().contains(text.toLowerCase())
                        } == true) {
                    filteredCountries.add(country)
                }
            }
            setupAdapter()
        }
    }

    private fun setupAdapter() {


        // A new adapter is built for every list change rather than updating the old one. The
        // callback returns whatever code value the adapter passes.
        adapter = CountryCodeAdapter(filteredCountries) { countryCode ->

            val returnIntent = Intent()
            returnIntent.putExtra("country_code", countryCode)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
        findViewById<RecyclerView>(ViewIds.rvCountryCode).adapter = adapter
    }

    private fun setupLayoutManager() {
        // The layout manager is typed on CountryCodeAdapter, the adapter class that every
        // setupAdapter call installs.
        findViewById<RecyclerView>(ViewIds.rvCountryCode).layoutManager = StickyHeadersLinearLayoutManager<CountryCodeAdapter>(this)
    }

    /**
     * Only ivBack is handled, and it acts like the system Back key. The public single-View
     * signature matches what XML onClick attributes require.
     */
    fun onClick(view: View) {

        when (view.id) {
            R.id.ivBack -> onBackPressed()
        }
    }

}
