// Stand-in for the mobile ads SDK's loaded native ad, and the listener that receives one.
package adcore;

public class DisplayAd {
    public interface LoadListener {
        void onLoaded(DisplayAd ad);
    }
}
