/*
 * Copies an array into a read-only list in the same order. A null element makes requireNonNull
 * throw NullPointerException, so no list is returned, and a null array throws on elements.length.
 */
package net.duohuo.magapp.dzrw.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 生成不可变列表，元素不能为 null。
 */
public final class ImmutableListUtils {

    public static List unmodifiableListOf(Object[] elements) {
        ArrayList arrayList = new ArrayList(elements.length);

        for(Object ele: elements ) {
            //noinspection ConstantConditions
            if (ele == null)
                Objects.requireNonNull(ele);

            arrayList.add(ele);
        }
        return Collections.unmodifiableList(arrayList);
    }


}
