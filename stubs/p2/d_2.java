// Stand-in for the analytics SDK's hit builder: a parameters, b impression lists by name,
// c promotions, d products.
package p2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class d_2 {
    public final Map a = new HashMap();
    public final Map b = new HashMap();
    public final ArrayList c = new ArrayList();
    public final ArrayList d = new ArrayList();
}
