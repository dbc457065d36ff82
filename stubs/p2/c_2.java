// Stand-in for the analytics SDK's screen view hit builder.
package p2;

public final class c_2 extends d_2 {
    public c_2() {
        a.put("&t", "screenview");
    }
}
