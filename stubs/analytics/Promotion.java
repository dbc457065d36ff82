// Stand-in for the analytics SDK's promotion: its parameters under a given prefix.
package analytics;

public class Promotion extends Product {
}
