// Stand-in for the analytics SDK's shared list of pending tasks.
package p2;

import java.util.ArrayList;

public final class b_2 {
    public static final ArrayList h = new ArrayList();
}
