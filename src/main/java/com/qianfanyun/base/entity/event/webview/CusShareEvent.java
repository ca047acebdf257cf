/*
 * Exposes a list of CusShareEntity through a getter. Nothing here assigns it, so it starts null.
 */
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.CusShareEntity;
import java.util.List;

public class CusShareEvent {
    private List<CusShareEntity> list;

    public List<CusShareEntity> getList() {
        return list;
    }
}
