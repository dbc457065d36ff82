// Stand-in for the mobile ads SDK's load error; field b is the message.
package ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
