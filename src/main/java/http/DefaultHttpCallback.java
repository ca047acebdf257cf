package http;

import net.duohuo.magapp.dzrw.util.LoginStateUtils;

/**
 * App-wide handling of the rets that mean the same on every call (login state, phone binding).
 */
public class DefaultHttpCallback {

    public void onOtherRet(int ret) {
        // Every ret is passed on; LoginStateUtils decides which values need action.
        LoginStateUtils.handleResultCode(ret);
    }
}
