package app.business.home.entry.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent

/**
 * State of the splash: [stateLiveData] tells the splash screen what to do first (1 start loading,
 * 2 ask for privacy consent); [privacyStatus] is posted true when the splash has finished, and the
 * hosting activity watches it as [finished].
 */
class SplashViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<Int>()
    val privacyStatus = MutableLiveData<Boolean>()

    val finished: LiveData<Boolean>
        get() = privacyStatus

    fun start(activity: Activity) {
        // isPrivacyAgreedStored reads true while consent is still pending (see PrivacyConsent).
        stateLiveData.value = if (PrivacyConsent.isPrivacyAgreedStored(activity)) 2 else 1
    }
}
