/*
 * Drives the interest screen with two API calls: fetch the interest list and change the user's
 * interest. Each runs on the IO scheduler and delivers on the main thread to the attached
 * InterestView. Each shows progress first, then on success hides it and passes the response on, or
 * routes the error to handleError. Subscriptions are collected in one CompositeDisposable, which
 * detachView disposes.
 */
package app.injection.topic

import app.util.AppUtility
import app.util.handleError
import app.injection.base.BaseView
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.InterestResponse
import co.prirovex.mobile.data.model.UserProfileResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InterestPresenterImpl (private val apiInterface: ApiInterface, private val utility: AppUtility)
	: InterestPresenter {
	private val disposables = CompositeDisposable()
	private var view: InterestView? = null
	fun loadInterests() {
		view?.showProgress()
		apiInterface.getInterestListing()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : SingleObserver<InterestResponse> {
					override fun onSuccess(response: InterestResponse) {
						view?.hideProgress()
						view?.showInterests(response)
					}

					override fun onError(throwable: Throwable) {
						handleError(throwable, view, utility)
					}

					// Collected so detachView can cancel the request if it is still running.
					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}
				})
	}

	fun changeInterest(interest: String) {
		view?.showProgress()
		apiInterface.changeInterest(interest)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : SingleObserver<UserProfileResponse> {
					override fun onSuccess(profile: UserProfileResponse) {
						view?.hideProgress()
						view?.showInterestUpdated(profile)
					}

					override fun onError(throwable: Throwable) {
						handleError(throwable, view, utility)
					}

					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}
				})
	}

	override fun attachView(view: BaseView) {
		// Throws ClassCastException if the view is not an InterestView.
		this.view = view as InterestView
	}

	override fun detachView() {
		view = null
		// Dispose, unlike clear, leaves the container rejecting later additions. A request started
		// after a re-attach is disposed as soon as onSubscribe adds it, so its result never
		// arrives.
		disposables.dispose()
	}
}
