package app.debug;

/** A task that runs off the caller's path, such as the ad debug logging update. */
public abstract class BackgroundTask implements Runnable {
}
