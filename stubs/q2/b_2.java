// Stand-in for the analytics SDK's promotion: its parameters under a given prefix.
package q2;

public class b_2 extends a_2 {
}
