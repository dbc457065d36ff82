// Stand-in for the analytics SDK's product: its parameters under a given prefix.
package q2;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, String> params = new HashMap<>();

    public Map<String, String> a(String prefix) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) out.put(prefix + e.getKey(), e.getValue());
        return out;
    }
}
