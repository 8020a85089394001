/*
 * Shows one tool's details (header image, HTML body in a WebView and title) for the id held in
 * HomeScreenActivity.selectedToolId, and lets the user share, favourite or rate it. On view
 * creation it attaches itself to the presenter, which fetches the tool and calls back
 * showToolsDetails. That callback fills isFavorite, isAlreadyRated and shareLink, which the click
 * handlers later read. A favourite tap flips isFavorite locally before sending it, and
 * showFavouriteStatus repaints the icon from that flag when the reply arrives. The app bar's
 * collapse state decides which scroll controls show, and the collapsed-state button opens a
 * circular menu offering the same three actions.
 */
package app.tools.details

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.injection.base.BaseFragment
import app.util.CircleLayoutDialog
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import app.util.toBitmap
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.DisplayCorrespondingBackStackForToolsDetails
import co.prirovex.mobile.data.event.ToolsCompleteStatusUpdateEvent
import co.prirovex.mobile.data.model.AddAsFavouriteToolsRequest
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.ToolsDetailsModel
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.rating.RatingActivity
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_tools_details.*
import org.greenrobot.eventbus.EventBus

class ToolsDetailsFragment : BaseFragment(), ToolsDetailsView, View.OnClickListener {

    /**
     * Must be assigned before onViewCreated, which calls attachView and loadToolDetails on it; an
     * unassigned lateinit throws on first access.
     */
    lateinit var presenter: ToolsDetailsPresenter
    /**
     * Only passed on to CircleLayoutDialog, so it must be assigned before the collapsed-menu
     * button is tapped.
     */
    lateinit var mySharedPref: MySharedPref
    /**
     * Taken from the latest details response; while true the star button does nothing, but the
     * circular menu's rate item still opens the rating screen.
     */
    private var isAlreadyRated:Boolean = false
    /**
     * Flipped on tap before the request is sent, so both the request and the later
     * showFavouriteStatus repaint use the new value; a details response overwrites it.
     */
    private var isFavorite:Boolean = false
    /**
     * Stays empty until a details response carries a link; a later response without one keeps the
     * previous value.
     */
    private var shareLink:String = ""

    /**
     * Show toast for favourite.
     */
    override fun showFavouriteStatus(commonResponse: CommonResponse) {
        // The icon and toast colour follow the locally flipped flag, not anything read from the
        // response.
        if (isFavorite) ivFavorite.setImageDrawable(context?.getDrawable(R.drawable.ic_favorite_activated)) else ivFavorite.setImageDrawable(context?.getDrawable(R.drawable.ic_favorite_white))
        // No toast appears when the response has no result or no message.
        commonResponse.result?.message?.let {
            showMessage(
                it,
                if (isFavorite) R.color.apple else R.color.reddish,
                R.color.white)
        }

    }

    /**
     * Show progress
     */
    override fun showProgress() {
       progress.visibility = View.VISIBLE
    }

    /**
     * Hide Progress
     */
    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onClick(view: View) {
        // Handles clicks for every view registered in onViewCreated.
        when (view.id) {
            //back button press case
            R.id.ivBack ->
                EventBus.getDefault().post(DisplayCorrespondingBackStackForToolsDetails())
            // Opens the rating screen only if the last loaded details said the tool is unrated,
            // passing "tools" as the origin and the selected tool id.
            R.id.ivStar -> {
                if (!isAlreadyRated){
                    startActivity(Intent(activity, RatingActivity::class.java)
                        .putExtra("coming_from","tools")
                        .putExtra("id", HomeScreenActivity.selectedToolId))
                }
            }
            R.id.ivShare -> {
                if (shareLink != null){
                    // Offers the share link as plain text through the system chooser.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                    startActivity(Intent.createChooser(
                        shareIntent,
                        "Share using"
                    ))
                }
            }
            // Collapsing the app bar makes the offset listener swap in the scroll-up controls.
            R.id.tvScrollBottom -> appbar.setExpanded(false)
            R.id.ivFavorite -> {
                // Toggles the flag, then sends the new value; for example, false becomes true and
                // the request carries true.
                if (isFavorite){
                    isFavorite = false
                    presenter.addAsFavourite(AddAsFavouriteToolsRequest(
                        HomeScreenActivity.selectedToolId,
                        isFavorite))
                }
                else{
                    isFavorite = true
                    presenter.addAsFavourite(AddAsFavouriteToolsRequest(
                        HomeScreenActivity.selectedToolId,
                        isFavorite))

                }
            }
            // Expanding the app bar makes the offset listener hide both scroll-up controls again.
            R.id.ivScrollUpImage -> appbar.setExpanded(true)
            R.id.ivScrollUpRect -> {
                // Does nothing when the fragment is not attached to an activity.
                activity?.let {
                    // A bitmap of the whole layout, given to the dialog as its backdrop.
                    val finaleImage =  clParent.toBitmap()
                    // Items are told apart in the listener by comparing label text, so the three
                    // labels and their icons must stay in the same order and the labels must
                    // differ.
                    val clockView = CircleLayoutDialog(
                        activityContext = it,
                        screenshot = finaleImage,
                        angleOffset = 00f,
                        angle = 90f,
                        itemNames = arrayListOf(getString(R.string.share),getString(R.string.favorite),getString(R.string.rate)),
                        itemImages = arrayListOf(R.drawable.ic_share_circular,R.drawable.ic_favorite_circular,R.drawable.ic_rate_circular),
                        colorRes = R.color.white,
                        sharedPref = mySharedPref,
                        listener = { string, position ->
                            run {
                                if (string == getString(R.string.share)){
                                    if (shareLink != null){
                                        val shareIntent = Intent(Intent.ACTION_SEND)
                                        shareIntent.type = "text/plain"
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                                        startActivity(Intent.createChooser(
                                            shareIntent,
                                            "Share using"
                                        ))
                                    }
                                }else if (string == getString(R.string.favorite)){

                                    // Same toggle as the heart button, so both paths keep
                                    // isFavorite in step.
                                    if (isFavorite){
                                        isFavorite = false
                                        presenter.addAsFavourite(AddAsFavouriteToolsRequest(
                                            HomeScreenActivity.selectedToolId,
                                            isFavorite))
                                    }
                                    else{
                                        isFavorite = true
                                        presenter.addAsFavourite(AddAsFavouriteToolsRequest(
                                            HomeScreenActivity.selectedToolId,
                                            isFavorite))
                                    }

                                }else if (string == getString(R.string.rate)){
                                    // Unlike the star button, this path does not check
                                    // isAlreadyRated.
                                    startActivity(Intent(context, RatingActivity::class.java)
                                        .putExtra("coming_from","tools")
                                        .putExtra("id", HomeScreenActivity.selectedToolId))
                                }
                            }
                        }
                    )
                    // Dismissing the dialog runs the tvScrollBottom click, which collapses the app
                    // bar through onClick even while that view is hidden.
                    clockView.setOnDismissListener {
                        tvScrollBottom.performClick()
                    }
                    clockView.show()
                }
            }
        }
    }

    /**
     * on create view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment uses a layout named like an activity layout as its own view.
        return inflater.inflate(R.layout.activity_tools_details, container, false)
    }

    /**
     * on view created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter needs a view before loading, or its callbacks are dropped.
        presenter.attachView(this)
        // Nothing loads, and no event is posted, when no tool is selected.
        if (!TextUtils.isEmpty(HomeScreenActivity.selectedToolId)) {
            presenter.loadToolDetails(HomeScreenActivity.selectedToolId!!)
            // Posted sticky so subscribers that register later still receive the selected tool id.
            EventBus.getDefault().postSticky(HomeScreenActivity.selectedToolId?.let { ToolsCompleteStatusUpdateEvent(it) })
        }

        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout != null) {
                // verticalOffset is 0 when expanded and the negative scroll range when fully
                // collapsed; with a range of 600, an offset of -600 gives 600 - 600 = 0, which is
                // the collapsed case.
                if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    // Collapsing toolbar is closed
                    tvScrollBottom.visibility = View.GONE
                    ivScrollUpRect.visibility = View.VISIBLE
                    ivScrollUpImage.visibility = View.VISIBLE
                } else {
                    // Collapsing toolbar is opened
                    tvScrollBottom.visibility = View.VISIBLE
                    ivScrollUpRect.visibility = View.GONE
                    ivScrollUpImage.visibility = View.GONE
                }//0 if expanded, range if collapsed
            }
        })

        // Every control routes to onClick.
        ivBack.setOnClickListener(this)

        ivStar.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        tvScrollBottom.setOnClickListener(this)
        ivFavorite.setOnClickListener(this)
        ivScrollUpImage.setOnClickListener(this)
        ivScrollUpRect.setOnClickListener(this)


    }

    /**
     * Acts only once the fragment is added, since the synthetic views and presenter calls need it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (this.isAdded) {
            if (isVisibleToUser) {
                // Icons are reset to defaults before reloading, so another tool's state is not
                // shown until the response repaints them.
                if (!TextUtils.isEmpty(HomeScreenActivity.selectedToolId))
                {
                    ivStar.setImageDrawable(context?.getDrawable(R.drawable.ic_star_white))
                    ivFavorite.setImageDrawable(context?.getDrawable(R.drawable.ic_favorite_white))
                    presenter.loadToolDetails(HomeScreenActivity.selectedToolId!!)
                }
            } else {
                // Hides content when leaving; the null-checked calls skip views that are not
                // inflated.
                ivBackground?.visibility = View.INVISIBLE
                webView?.visibility = View.GONE
                tvTitle?.visibility = View.GONE
            }

        }

    }

    /**
     * Show error
     */
    override fun showErrorMessage(errorMessage: Int) {
        showMessage(getString(errorMessage))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrors(response)
    }

    /**
     * show tools details
     */
    override fun showToolsDetails(toolsDetailsModel: ToolsDetailsModel) {
        // Reveals the views hidden by setUserVisibleHint; below, the HTML body is encoded to
        // Base64 from UTF-8 bytes and loaded with the "base64" encoding, so non-ASCII text keeps
        // its charset.
        ivBackground.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
        tvTitle.visibility = View.VISIBLE
        ivBackground.loadImageWithOptions(
            url = toolsDetailsModel.result.imageFullUrl,
            errorImageResource = getDefaultPlaceholderResId(),
            placeholderResId = getPlaceholderResId(),
            scaleType = ImageView.ScaleType.CENTER_CROP,
            backgroundResId = R.color.light_pink
        )

        //load content in webview
        if (toolsDetailsModel.result.content != null) webView.loadData(
            Base64.encodeToString(toolsDetailsModel.result.content.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
            "text/html; charset=utf-8",
            "base64"
        )

        //init title
        if (toolsDetailsModel.result.name != null) tvTitle.text = toolsDetailsModel.result.name

        // A response with no share link leaves the previous value in place.
        toolsDetailsModel.result.shareLink?.let { shareLink = it }

        // Server values replace any local toggle, and both icons are repainted from them.
        isFavorite = toolsDetailsModel.result.isMyFavorite

        isAlreadyRated = toolsDetailsModel.result.isAlreadyRated

        if (isFavorite) ivFavorite.setImageDrawable(context?.getDrawable(R.drawable.ic_favorite_activated)) else ivFavorite.setImageDrawable(context?.getDrawable(R.drawable.ic_favorite_white))

        if (isAlreadyRated) ivStar.setImageDrawable(context?.getDrawable(R.drawable.ic_star_filled)) else ivStar.setImageDrawable(context?.getDrawable(R.drawable.ic_star_white))

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
