// Stand-in for the mobile ads SDK's ad event listener base.
package ads;

public abstract class AdListener {
    public void onAdOpened() {
    }
}
