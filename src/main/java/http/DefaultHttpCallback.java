package http;

/**
 * App-wide handling of the rets that mean the same on every call (login state, phone binding).
 */
public class DefaultHttpCallback {

    public void onOtherRet(int ret) {
    }
}
