// Stand-in for the mobile ads SDK's adaptive banner size.
package adcore;

import android.content.Context;

public class BannerSize {
    public final int width;

    public BannerSize(int width) {
        this.width = width;
    }

    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width);
    }
}
