package app.callbacks;

/**
 * Static ad state flags.
 */
public final class AdState implements l.d0_2 {
	/**
	 * Static, so these values are shared by every activity in the process.
	 */
	public static boolean adReady;
	/** True between the interstitial being shown and it being dismissed. */
	public static boolean adShowing;
}
