// Stand-in for the analytics SDK's indexed parameter names, e.g. ("&cd", 1) gives "&cd1".
package p2;

public final class i_2 {
    public static String a(String prefix, int index) {
        return prefix + index;
    }
}
