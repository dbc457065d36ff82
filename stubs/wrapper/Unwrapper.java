// Stand-in for the Play services object unwrapper.
package wrapper;

public final class Unwrapper {
    public static Object unwrap(WrappedObject wrapped) {
        return wrapped.object;
    }
}
