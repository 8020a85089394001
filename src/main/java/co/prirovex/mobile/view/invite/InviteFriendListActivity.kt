/*
 * Collects friends to invite, each as a name and an email, and sends them through the injected
 * presenter. addInvitedFriend validates the two input fields and appends an entry to
 * invitedFriends, which the adapter displays. The adapter's callbacks edit or delete entries in
 * that same list. onClick sends the collected list, or the single typed pair when the list is
 * empty. The presenter reports back through the InviteFriendsView methods, which is why onCreate
 * attaches this view to it.
 */
package co.prirovex.mobile.view.invite

import android.os.Bundle
import android.text.TextUtils
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.base.BaseActivity
import app.injection.invite.InvitedFriendsAdapter
import app.injection.invite.InviteFriendsPresenterImpl
import app.injection.invite.InviteFriendsView
import app.util.isValidEmail
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.InviteFriendsList
import co.prirovex.mobile.data.model.InviteFriendsRequest
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_invite_friends.*

class InviteFriendListActivity : BaseActivity(), InviteFriendsView {
    @Inject
    lateinit var presenter: InviteFriendsPresenterImpl
    // Created only on the add that fills an empty list, so its callbacks and notify calls exist
    // only after that.
    lateinit var invitedFriendsRecyclerAdapter: InvitedFriendsAdapter
    // The adapter receives this same list, so changes here followed by notifyDataSetChanged update
    // the list on screen.
    val invitedFriends: MutableList<InviteFriendsList> = mutableListOf()

    override fun showErrorMessage(errorMessage: Int) =
        showTopErrorToast(getString(errorMessage), vLine1)

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()

            R.id.tvAddMore -> addInvitedFriend()
            R.id.tvSendInvite -> {
                // When entries exist, the text typed in the fields is ignored and only the list is
                // sent.
                if (invitedFriends.size > 0) {
                    val request = InviteFriendsRequest(invitedFriends)
                    presenter.sendInvites(request)
                } else {
                    // This fallback path checks only that both fields are non-blank; the email
                    // format check runs in addInvitedFriend.
                    if (etFullName.text.isNotBlank() && etEmail.text.isNotBlank()) {
                        val friend = InviteFriendsList(
                            etFullName.text.trim().toString(),
                            etEmail.text.trim().toString()
                        )
                        presenter.sendInvites(
                            InviteFriendsRequest(
                                arrayListOf(
                                    friend
                                )
                            )
                        )
                    } else {
                        showTopErrorToast(getString(R.string.val_friends), vLine1)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The platform requires window features to be requested before content is set, so this
        // runs ahead of super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Explode()
        window.exitTransition = Explode()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friends)

        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        ivBackground.startAnimation(animation)
        // Both views share one Animation instance, and the send and add buttons are made visible
        // only from its end callback.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                tvSendInvite.visibility = View.VISIBLE
                tvAddMore.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        ivBackground.visibility = View.VISIBLE
        scrollView.startAnimation(animation)
        scrollView.visibility = View.VISIBLE

        // Attaching the view lets the presenter call showProgress, onInvitesSent and the error
        // methods on this activity.
        presenter.attachView(this)
    }

    override fun onInvitesSent(commonResponse: CommonResponse) {
        // A toast appears only when the response carries a message, but the screen closes in
        // either case.
        commonResponse.result?.message?.let { showSuccessToast(it) }
        onBackPressed()
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, vLine1)
    }

    // Checks run in order for an empty name, an empty email and an invalid email format; each
    // failure shows a toast and returns with the fields unchanged.
    fun addInvitedFriend() {
        if (TextUtils.isEmpty(etFullName.text.toString().trim())) {
            showTopErrorToast(getString(R.string.error_full_name), vLine1)
            return
        }
        if (TextUtils.isEmpty(etEmail.text.toString().trim())) {
            showTopErrorToast(getString(R.string.error_email_address), vLine1)
            return
        }
        if (!isValidEmail(etEmail)) {
            showTopErrorToast(getString(R.string.error_email_address), vLine1)
            return
        }
        // The list is never null, so this acts as an isEmpty check. After every entry has been
        // removed, the next add takes this branch and builds a fresh adapter.
        if (invitedFriends.isNullOrEmpty()) {
            invitedFriends.add(
                InviteFriendsList(
                    etFullName.text.trim().toString(),
                    etEmail.text.trim().toString()
                )
            )
            invitedFriendsRecyclerAdapter = InvitedFriendsAdapter(
                fun(pos: Int) {
                    if (invitedFriends.size > pos) {
                        etEmail.setText(invitedFriends[pos].email)
                        etFullName.setText(invitedFriends[pos].name)
                        invitedFriends.removeAt(pos)
                        invitedFriendsRecyclerAdapter.notifyDataSetChanged()
                    }
                },
                fun(pos: Int) {
                    if (invitedFriends.size > 0) {
                        invitedFriends.removeAt(pos)
                        invitedFriendsRecyclerAdapter.notifyDataSetChanged()
                    }
                },
                invitedFriends
            )
            rvInviteList.adapter = invitedFriendsRecyclerAdapter
            rvInviteList.layoutManager = LinearLayoutManager(this@InviteFriendListActivity)
        } else {
            invitedFriends.forEach {
                if (it.email == etEmail.text.trim().toString()) {
                    showTopErrorToast(getString(R.string.val_already_exist), vLine1)
                    // Returns from addInvitedFriend itself, because forEach is inline, so the
                    // fields are not cleared after a duplicate.
                    return
                }
            }
            invitedFriends.add(
                InviteFriendsList(
                    etFullName.text.trim().toString(),
                    etEmail.text.trim().toString()
                )
            )
            invitedFriendsRecyclerAdapter.notifyDataSetChanged()
        }
        // Clearing happens only after an entry has been added, ready for the next friend.
        etEmail.setText("")
        etFullName.setText("")
    }
}
