// Stand-in for the mobile ads SDK's banner view: a blank view that records what it is asked.
package adcore;

import android.content.Context;
import android.view.View;

import ads.AdRequest;

public class BannerView extends View {
    public String adUnitId;
    public BannerSize adSize;
    public AdRequest request;
    public boolean paused;
    public boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
