package com.qianfanyun.base.entity.common;

import java.io.Serializable;

/**
 * An uploaded file as the server names it, with its size.
 */
public class FileResponse implements Serializable {

    /**
     * Kept at 1 so serialized copies still read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public int w;
    public int h;
}
