package com.qianfanyun.base.entity.infoflowmodule.base;

/**
 * One module of a page: its type, its payload (parsed JSON) and the divider line under it.
 */
public class ModuleItemEntity {
    public int type, line;
    /**
     * The shape of the payload depends on type, so check type before casting. setData lets the
     * payload be replaced by a converted object.
     */
    public Object data;

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
