// Stand-in for the Play services "not available" exception.
package playservices;

public class PlayServicesException extends Exception {
}
