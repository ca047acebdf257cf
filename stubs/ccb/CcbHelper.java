package ccb;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the bank (CCB) SDK wrapper: the SDK is not served by any registry and its screens are not part of
 * this program. The provider takes the calls and opens nothing.
 */
public class CcbHelper {

    public interface Provider {
        void initSDK(Application application);

        void jumpCcb(Context context, String ccbId);
    }

    private static final Provider PROVIDER = new Provider() {
        @Override
        public void initSDK(Application application) {
        }

        @Override
        public void jumpCcb(Context context, String ccbId) {
        }
    };

    public static Provider provider() {
        return PROVIDER;
    }
}
