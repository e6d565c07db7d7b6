// Stand-in for the ad service, which is not rebuilt here: it shows no ad.
package com.melvalia.spoof.hair.ads

import android.app.Activity
import android.view.ViewGroup

object AdManager {
    fun showBanner(activity: Activity, container: ViewGroup) {}

    fun showInterstitial(activity: Activity) {}

    fun showNativeAd(activity: Activity, container: ViewGroup) {}
}
