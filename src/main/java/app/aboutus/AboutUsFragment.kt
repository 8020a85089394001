/*
 * Shows a fixed list of three about-us entries in a vertical list, plus a progress overlay and
 * error messages. onViewCreated builds the list and passes it to showAboutUs, which puts an inner
 * adapter on the RecyclerView. The presenter is attached in onStart and detached in onDetach, but
 * it makes no request. The progress and error methods look their views up on each call, so they
 * need the view to exist.
 */
package app.aboutus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseFragment
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.AboutUsChild
import co.prirovex.mobile.data.model.AboutUsResponse
import co.prirovex.mobile.data.model.ErrorResponse

class AboutUsFragment : BaseFragment(), AboutUsView {
    /**
     * Both lateinit fields must be assigned from outside before onStart, or reading presenter
     * there throws.
     */
    lateinit var preferences: MySharedPref
    lateinit var presenter: AboutUsPresenterImpl
    /**
     * Set in onViewCreated and read by showAboutUs, so showAboutUs must run after the view exists.
     */
    private lateinit var recyclerView: RecyclerView

    override fun showErrorMessage(errorMessage: Int) {
        val message: String = getString(errorMessage)
        showMessage(message)
    }

    override fun showProgress() {
        // requireView throws when no view exists, so progress calls are valid only between
        // onCreateView and onDestroyView.
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        val clProgressView = requireView().findViewById<ConstraintLayout>(R.id.progress)
        clProgressView.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_about_us, container, false)
    }

    override fun onDetach() {
        presenter.detachView()
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the screen reattaches; the presenter only checks
        // that this is an AboutUsView.
        presenter.attachView(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = requireView().findViewById(R.id.rv)

        // The entries are built here rather than fetched, so this list is everything the screen
        // shows, in display order.
        val data= mutableListOf<AboutUsChild>()

        data.add(AboutUsChild("","Immersive proprietary formula of music, tones, words and white space activates your body's natural potential to heal."
        ,"Meditations"))

        data.add(AboutUsChild("","Advance your mind/body intelligence with 3 Day programs that reduce stress, improve sleep, enhance focus, and increase clarity."
            ,"Programs"))
        data.add(AboutUsChild("","Reduce burnout and anxiety, develop positive habits, and become empowered to thrive – even in the midst of adversity."
            ,"Tools"))
        showAboutUs(AboutUsResponse(data))

    }

    override fun showErrorResponse(response: ErrorResponse) {

        val clParent = requireView().findViewById<ConstraintLayout>(R.id.clParent)
        showSnackBar("", clParent)
    }

    fun showAboutUs(aboutUsResponse: AboutUsResponse) {

        // A null result shows the generic unknown-error snackbar instead of an empty list.
        if (aboutUsResponse.result != null) {

            val adapter = AboutUsAdapter(aboutUsResponse.result)
            val layoutManager = LinearLayoutManager(activity)

            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter


        } else {
            val clParent = requireView().findViewById<ConstraintLayout>(R.id.clParent)
            showSnackBar(getString(R.string.error_unknown), clParent)
        }


    }

    /**
     * The adapter keeps a reference to the list it is given; assigning it to items does not copy
     * it.
     */
    inner class AboutUsAdapter(results: List<AboutUsChild>) :
        RecyclerView.Adapter<AboutUsAdapter.AboutUsViewHolder>() {

        private val items: List<AboutUsChild> = results

        /**
         * Rows are recycled, so both texts are set on every bind to overwrite the previous item's
         * text.
         */
        override fun onBindViewHolder(holder: AboutUsViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text =item.title
            holder.descriptionView.text = item.description

        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutUsAdapter.AboutUsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row itself.
            return  AboutUsViewHolder(inflater.inflate(R.layout.child_about_us, parent, false))

        }

        override fun onViewDetachedFromWindow(holder: AboutUsViewHolder) {
            super.onViewDetachedFromWindow(holder)
        }


        inner class AboutUsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Looked up once per holder, so binding does not repeat findViewById.
             */
            val titleView: TextView = view.findViewById(R.id.tvTitle)
            val descriptionView: TextView = view.findViewById(R.id.tvDescription)
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Marker
    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AboutUsFragment().apply {
                // The two strings go into the arguments bundle under the keys "param1" and
                // "param2".
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
