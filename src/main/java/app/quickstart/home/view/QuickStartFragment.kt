/*
 * Shows a swipeable list of items decoded from JSON in the fragment arguments and turns taps and
 * page changes into navigation, analytics events and background updates. onViewCreated reads
 * "title" and "data", builds a QuickStartPagerAdapter with a tap callback that picks the next
 * screen from the title, and binds a dots indicator to the pager. A page-change listener sends a
 * viewed event for the newly selected item and posts its bitmap over EventBus. The event for the
 * first item is sent directly because no page change has happened yet. The host must be a
 * QuickStartActivity.
 */
package app.quickstart.home.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import app.injection.base.BaseFragment
import app.resources.ViewIds
import com.makeramen.roundedimageview.RoundedDrawable
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.ChangeBackgroundImageBitmap
import co.prirovex.mobile.data.model.MeditationsItem
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.quick_start.QuickStartActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import org.json.JSONObject

class QuickStartFragment : BaseFragment() {

    /**
     * Read by the tap callback and by sendViewedEvent; it must be assigned before either runs, or
     * the lateinit access throws.
     */
    lateinit var mySharedPref : MySharedPref
    /**
     * Assigned only when the arguments carry a title, yet the page listener and the first-item
     * event read it regardless, so the arguments must carry a title and a non-empty list.
     */
    lateinit var programsItem: List<MeditationsItem>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_quick_start, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            val title = args.getString("title")
            if (title != null) {
                val json = args.getString("data")
                val gson = Gson()
                // The TypeToken keeps the List element type, which erasure would otherwise drop,
                // so Gson builds MeditationsItem objects.
                programsItem = gson.fromJson(json, object :
                    TypeToken<List<MeditationsItem>>() {}.type)

                // Called by the adapter with the tapped page's position and that page's image
                // view.
                val clickListener: ((Int, RoundedImageView) -> Unit) = { position, view ->

                    val eventJson = JSONObject()
                    eventJson.put("item_type", (activity as QuickStartActivity).getSelectedType())
                    eventJson.put("item_title", title)
                    eventJson.put("item_id", position)
                    eventJson.put("user_id", mySharedPref.userId)
                    Timber.d("ProgramId = %s", position)

                    activity?.also {
                        val quickStartActivity = it as QuickStartActivity
                        // There is no else branch: a title that matches none of the three cases
                        // opens nothing, but the tap is still tracked below.
                        when {
                            // Case-insensitive match, so a title of "Programs" or "PROGRAMS" both
                            // take this branch.
                            title.toLowerCase() == "programs".toLowerCase() -> {
                                val intent = Intent(activity, CategoryProgressNewActivity::class.java)
                                intent.putExtra("id", programsItem[position].id)
                                intent.putExtra("isImage", programsItem[position].image)
                                intent.putExtra("title", programsItem[position].name)
                                activity?.let {
                                    // A view with no transition name yields an empty string, which
                                    // is what gets passed on in the extras.
                                    val sharedTransitionName = ViewCompat.getTransitionName(view) ?: ""
                                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, view, sharedTransitionName)
                                    intent.putExtra("shared_element", sharedTransitionName)
                                    activity?.startActivity(intent)
                                }

                            }
                            title.toLowerCase() == "meditation".toLowerCase() -> {
                                // Meditations open the player with the item's id and image and no
                                // shared-element name.
                                startActivity(
                                    Intent(activity, PlayerMainActivity::class.java)
                                        .putExtra("meditation_id", programsItem[position].id)
                                        .putExtra("coming_from", "meditations")
                                        .putExtra(
                                            "background_image",
                                            programsItem[position].image
                                        )
                                )
                            }
                            title.toLowerCase() == "tools".toLowerCase() -> {
                                activity?.let{

                                    // Tools pass the item id under "toolsId", unlike the "id" key
                                    // used for programs.
                                    val intent = Intent(activity, ToolDetailsActivity::class.java)
                                    intent.putExtra("toolsId", programsItem[position].id)
                                    intent.putExtra("isImage", programsItem[position].image)

                                    it?.let {
                                        val sharedTransitionName = ViewCompat.getTransitionName(view) ?: ""
                                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, view, sharedTransitionName)
                                        intent.putExtra("shared_element", sharedTransitionName)
                                        it.startActivity(intent)

                                    }
                                }
                            }
                        }
                    }

                    trackEvent("Quick Start Listen Item", eventJson)
                }

                // An offscreen limit equal to the page count keeps every page instantiated, so
                // each page view stays a child of the pager after swipes.
                val adapter = QuickStartPagerAdapter(programsItem, clickListener)
                requireView().findViewById<ViewPager>(ViewIds.vpItems).adapter = adapter
                requireView().findViewById<ViewPager>(ViewIds.vpItems).offscreenPageLimit = adapter.count

                // The indicator is bound to the same pager after the pager has its adapter.
                requireView().findViewById<DotsIndicator>(ViewIds.dotsIndicator).setViewPager(
                    requireView().findViewById<ViewPager>(ViewIds.vpItems)
                )
            }
        }

        // The listener is added even when the arguments are missing, and then depends on
        // programsItem having been set.
        requireView().findViewById<ViewPager>(ViewIds.vpItems)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Items without a name send no viewed event.
                    val programName = programsItem[position].name
                    if (programName != null) {
                        sendViewedEvent((activity as QuickStartActivity).getSelectedType(), programName)
                    }

                    // Looks the page up by child index; the page or its image may be missing, so
                    // both lookups are null-safe.
                    val pagerAdapterView = requireView().findViewById<ViewPager>(ViewIds.vpItems).getChildAt(position)
                    val drawable = pagerAdapterView?.findViewById<RoundedImageView>(ViewIds.ivItemImage)?.drawable

                    // A background is only published once the image has finished loading into a
                    // drawable of type RoundedDrawable; otherwise nothing is sent.
                    val bitmap = (drawable as? RoundedDrawable)?.sourceBitmap
                    if (bitmap != null) {
                        // Publishes the selected page's image as the new background
                        EventBus.getDefault().post(
                            ChangeBackgroundImageBitmap
                                (bitmap)
                        )
                    }
                }
            })

        // Throws if the decoded list is empty.
        val programName = programsItem[0].name
        if (programName != null) {
            sendViewedEvent((activity as QuickStartActivity).getSelectedType(), programName)
        }
    }

    /**
     * Sends the same item_type, item_title and user_id keys as the tap event, without item_id.
     */
    private fun sendViewedEvent(menuType: String, itemName: String) {
        val params = JSONObject()
        params.put("item_type", menuType)
        params.put("item_title", itemName)
        params.put("user_id", mySharedPref.userId)
        trackEvent("Quick Start Viewed Item", params)
    }
}
