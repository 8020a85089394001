/*
 * Shows one meditation group as a two-column grid under a collapsing app bar, with the title and
 * header image taken from the launching intent. initialize attaches the presenter, reads the
 * intent and requests the list. The presenter answers through showProgress, hideProgress,
 * showMeditation and the error callbacks, and detachView in onDestroy ends that link.
 * showMeditation refills one shared list, ordered by package membership, and either hands it to
 * the existing adapter or creates the adapter and grid. The app bar's scroll offset decides which
 * back and favourite icons are visible.
 */
package co.prirovex.mobile.view.home.meditationDetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import app.util.SpacingItemDecoration
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import app.injection.base.BaseActivity
import app.injection.home.childc.childcg.MeditationChildRecyclerAdapter

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.DisplayCorrespondingBackStackForFavouritesEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.MeditationResponse
import co.prirovex.mobile.view.favorite.FavoriteActivity

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_meditation_details.*
import app.injection.home.meditationdetails.MeditationPresenter
import app.injection.home.meditationdetails.MeditationView

class MeditationDetailsActivity : BaseActivity(), MeditationView{


    @Inject
    lateinit var presenter: MeditationPresenter

    @Inject
    lateinit var mySharedPref: MySharedPref


    /**
     * Set from each response whose isActiveCustomPackage is non-null, so it starts as false. Only
     * a newly created adapter receives it, because replaceItems is given the list alone.
     */
    var activeCustomPackage=false
    /**
     * Kept from the intent so the retry button requests the same group again. It stays empty when
     * no id was passed.
     */
    var meditationId:String = ""

    /**
     * This one list is reused for every response: showMeditation clears and refills it, then gives
     * it to the adapter.
     */
    val meditations = mutableListOf<MeditationList>()

    override fun showErrorMessage(errorMessage: Int) {
        showSuccessToast(getString(errorMessage))
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * No listener is set to this method in this class. Both back icons go back, and both favourite
     * icons open FavoriteActivity.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack,R.id.ivBackTwo -> {
                onBackPressed()
            }
            R.id.ivFav ->{
                // The shared session token is set before the start, so the new screen can already
                // find "meditations" in it.
                MySOSApplication.sessionToken = "meditations"
                startActivity( Intent(this, FavoriteActivity::class.java))
            }
            R.id.ivFavorite ->{
                MySOSApplication.sessionToken = "meditations"
                startActivity( Intent(this, FavoriteActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meditation_details)
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initialize and ends the presenter's link to this activity.
        presenter.detachView()
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is DisplayCorrespondingBackStackForFavouritesEvent) {
            onBackPressed()
        }
    }

    fun initialize(){
        presenter.attachView(this)
        rvMeditations.addItemDecoration(SpacingItemDecoration(40))
        // Every extra is optional. Without meditation_id no load is made until retry is pressed,
        // and that retry sends an empty id.
        if(intent != null) {


            if(intent.hasExtra("meditation_id")) {
                meditationId = intent.getStringExtra("meditation_id")
                presenter.loadMeditations(intent.getStringExtra("meditation_id"))
            }

            if (intent.hasExtra("name")) {
                collapsing.title = intent.getStringExtra("name")
            }

            // isImage carries the header image URL. The tag is set whenever the extra exists, but
            // the image is loaded only when its value is non-null.
            if (intent.hasExtra("isImage")) {
                vTop.setTag(R.id.tag1, getString(R.string.transparent))
                if (intent.getStringExtra("isImage") != null) {
                    loadImageWithOptions(vTop,
                            intent.getStringExtra("isImage"), R.drawable.ic_transparent, getPlaceholderResId(),
                            ImageView.ScaleType.FIT_XY, R.color.light_pink)
                }
            }

        }

        btNoInternetRetry.setOnClickListener {
            presenter.loadMeditations(meditationId)
        }

        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset runs from 0 (expanded) down to minus totalScrollRange
                // (collapsed). Example: with a range of 300, an offset of -300 gives 300, the
                // collapsed case. An offset of -120 falls to the last branch.
                val seekPos: Int =  Math.abs(verticalOffset)

                if (seekPos == appBarLayout.totalScrollRange) {
                    ivBack.visibility = View.VISIBLE
                    ivFav.visibility = View.VISIBLE
                    ivBackTwo.visibility = View.GONE
                } else if (verticalOffset == 0) {
                    ivBack.visibility = View.GONE
                    ivFav.visibility = View.GONE
                    ivBackTwo.visibility = View.VISIBLE
                    ivFavorite.visibility = View.VISIBLE
                } else {
                    ivBack.visibility = View.GONE
                    ivFav.visibility = View.GONE
                    ivBackTwo.visibility = View.GONE
                    ivFavorite.visibility = View.GONE
                }
            }
        })
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    override fun showMeditation(meditationResponse: MeditationResponse) {
        // Results that arrive after finish() are ignored, so the views of a closing screen are
        // left alone.
        if (!isFinishing)
         {

             if(meditationResponse.result.isActiveCustomPackage != null){
                 activeCustomPackage = meditationResponse.result.isActiveCustomPackage
             }

            clInternet.visibility = View.GONE
            // An empty result leaves the previous list and grid as they were, with only the
            // no-internet panel hidden.
            if(meditationResponse.result.meditations.size>0) {
                val listActiveTrue = mutableListOf<MeditationList>()
                val listActiveFalse = mutableListOf<MeditationList>()

                meditations.clear()
                // With an active package, members come first and then non-members, each group in
                // server order. Items whose flag is null are dropped. Example: A(true), B(false),
                // C(true), D(null) becomes A, C, B.
                if (activeCustomPackage) {
                        for (meditations in meditationResponse.result.meditations) {
                                if (meditations.isInActiveCustomPackage != null) {
                                    if (meditations.isInActiveCustomPackage){
                                        listActiveTrue.add(meditations)
                                    }else{
                                        listActiveFalse.add(meditations)
                                    }
                                }
                        }
                    meditations.addAll(listActiveTrue)
                    meditations.addAll(listActiveFalse)
                } else {
                    meditations.addAll(meditationResponse.result.meditations)
                }


                if (rvMeditations != null) {
                    with(rvMeditations) {
                        visibility = View.VISIBLE
                        val adapter = rvMeditations.adapter
                        // Once the adapter exists, only its items are replaced. The cast relies on
                        // this activity having set it.
                        if (adapter != null) {
                            (adapter as MeditationChildRecyclerAdapter).replaceItems(meditations)
                        } else {
                            // The first non-empty response creates the adapter with the current
                            // flag and a two-column grid.
                            rvMeditations.adapter = MeditationChildRecyclerAdapter(mySharedPref,meditations,activeCustomPackage)
                            rvMeditations.layoutManager = GridLayoutManager(this@MeditationDetailsActivity,2)
                        }
                    }
                }
            }
        }
    }
}
