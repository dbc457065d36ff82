// Stand-in for the analytics SDK's screen view hit builder.
package analytics;

public final class ScreenViewBuilder extends HitBuilder {
    public ScreenViewBuilder() {
        params.put("&t", "screenview");
    }
}
