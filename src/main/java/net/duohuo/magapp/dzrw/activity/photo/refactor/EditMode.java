/*
 * Int constants for an edit state, with NONE (-1) kept apart from the zero-based DEFAULT and
 * ACTIVE.
 */
package net.duohuo.magapp.dzrw.activity.photo.refactor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps this annotation out of compiled classes; only the int constants are used
 * at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EditMode {

    int NONE = -1;
    /**
     * 默认模式
     */
    int DEFAULT = 0;
    /**
     * 编辑模式
     */
    int ACTIVE = 1;
}
