// Stand-in for the analytics SDK's indexed parameter names, e.g. ("&cd", 1) gives "&cd1".
package analytics;

public final class ParamNames {
    public static String indexed(String prefix, int index) {
        return prefix + index;
    }
}
