/*
 * One shared instance; each getClassifications call returns a new, empty, modifiable list, so
 * callers see no expression groups.
 */
package com.qianfanyun.base.wedgit.expression;

import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import java.util.ArrayList;
import java.util.List;

public class ExpressionDataManager {
    public static final String LOCAL_DIR = "";
    private static final ExpressionDataManager INSTANCE = new ExpressionDataManager();

    public static ExpressionDataManager getInstance() {
        return INSTANCE;
    }

    public List<ExpressionClassification> getClassifications() {
        return new ArrayList<>();
    }
}
