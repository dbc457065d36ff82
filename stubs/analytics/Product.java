// Stand-in for the analytics SDK's product: its parameters under a given prefix.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class Product {
    public final Map<String, String> params = new HashMap<>();

    public Map<String, String> build(String prefix) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) out.put(prefix + e.getKey(), e.getValue());
        return out;
    }
}
