/*
 * Submits an UpdateProfileRequest and shows the returned ProfileDetailsModel on the attached
 * ProfileView. The request runs on the IO scheduler with callbacks on the main thread, and errors
 * go to handleError. Each subscription is tracked so detachView can cancel it. attachView must
 * come before updateProfile for results to reach a screen.
 */
package app.injection.updateprofile

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateProfileRequest
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfilePresenter(private val apiInterface: ApiInterface, private val utility: AppUtility): ProfileUpdatePresenter{

    private var view: ProfileView? = null
    private val disposables = CompositeDisposable()


    fun updateProfile(request: UpdateProfileRequest){
        view?.showLoading()
        apiInterface.updateProfileDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ProfileDetailsModel> {
                    override fun onSuccess(response: ProfileDetailsModel) {
                        view?.hideLoading()
                        view?.showProfileDetails(response)
                    }

                    override fun onError(exception: Throwable) {
                        handleError(exception, view,utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException unless the view is a ProfileView.
        this.view = view as ProfileView
    }

    override fun detachView() {
        // clear() cancels pending requests but, unlike dispose(), leaves the container usable, so
        // the presenter can be attached again and issue new requests.
        disposables.clear()
        view = null
    }
}
