// Stand-in for a marker interface of the mobile ads SDK.
package l;

public interface d0_2 {
}
