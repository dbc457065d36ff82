// Stand-in for the Play services object wrapper: a binder that carries an object in process.
package wrapper;

import android.os.Binder;

public class WrappedObject extends Binder {
    public final Object object;

    public WrappedObject(Object object) {
        this.object = object;
    }
}
