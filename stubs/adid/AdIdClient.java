// Stand-in for the advertising id client; no fake debug ad id is set on this device.
package adid;

import android.content.Context;

import java.io.IOException;

import playservices.PlayServicesException;

public final class AdIdClient {
    public static boolean isAdIdFakeForDebugLogging(Context context) throws IOException, PlayServicesException {
        return false;
    }
}
