/*
 * Takes custom share entries and a web view, but both methods have empty bodies and keep nothing.
 */
package share;

import com.qianfanyun.base.entity.CusShareEntity;
import java.util.List;
import webview.IWebview;

public class CusShareHelper {
    public void setShareList(List<CusShareEntity> list) {
    }

    public void applyToWebView(IWebview webview) {
    }
}
