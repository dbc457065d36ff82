// Stand-in for the analytics SDK's hit builder: its parameters, impression lists by name,
// promotions and products.
package analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HitBuilder {
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, List<Product>> impressions = new HashMap<>();
    public final List<Promotion> promotions = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
}
