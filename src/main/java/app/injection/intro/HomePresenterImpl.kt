/*
 * Drives the home screen with three API calls: load the screen data, change the user's interest
 * and create a guest user. Each call runs on the IO scheduler and delivers its result on the main
 * thread. Each first shows progress, then either hides progress and hands the result to the
 * attached HomeView or passes the error to handleError. All subscriptions share one
 * CompositeDisposable, which detachView clears before dropping the view. Calls made before
 * attachView show no progress, and results after detach reach no view.
 */
package app.injection.intro

import app.util.AppUtility
import app.util.handleError
import app.injection.base.BaseView
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.HomeScreenDataModel
import co.prirovex.mobile.data.model.UserProfileResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomePresenterImpl internal constructor
	(private val apiInterface: ApiInterface, private val utility: AppUtility)
	: HomePresenter {
	// detachView uses clear rather than dispose, so this container still accepts new subscriptions
	// after a later attachView.
	private val disposables = CompositeDisposable()
	private var view: HomeView? = null
	fun loadHomeScreen() {
		view?.showProgress()
		apiInterface.setHomeScreenData()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : SingleObserver<HomeScreenDataModel> {
					override fun onSuccess(homeData: HomeScreenDataModel) {
						view?.hideProgress()
						view?.showHomeScreen(homeData)
					}

					override fun onError(throwable: Throwable) {
						handleError(throwable, view, utility)
					}

					// Registering each subscription here is what lets detachView cancel a request
					// still in flight.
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

	fun createGuestUser(programId: String) {
		view?.showProgress()
		// The guest is always created with an empty program id.
		apiInterface.createGuest("")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : SingleObserver<UserProfileResponse> {
					override fun onSuccess(profile: UserProfileResponse) {
						view?.hideProgress()
						view?.showGuestCreated(profile)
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
		// Throws ClassCastException if the view passed in is not a HomeView.
		this.view = view as HomeView
	}

	override fun detachView() {
		disposables.clear()
		view = null
	}
}
