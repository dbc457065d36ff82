// Stand-in for the mobile ads SDK's ad error.
package ads;

public class AdError {
    public final String b;

    public AdError(String message) {
        this.b = message;
    }

    @Override
    public String toString() {
        return b;
    }
}
