/*
 * Stand-in for the app-open ad manager of the ads SDK: no ad service is available here, so a load
 * gets no ad (appOpenAd stays null) and nothing is shown when the app comes back to the foreground.
 */
package appopen;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {
    public final Application application;
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;

    public AppOpenAdManager(Application application) {
        this.application = application;
    }

    /** Requests an app-open ad; with no ad service none arrives. */
    public void loadAd(Context context) {
    }
}
