/*
 * A group of expressions; its list starts empty and can be changed by anyone.
 */
package com.qianfanyun.base.wedgit.expression.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the collect-status result; status 0 means not yet collected.
 */
public class ExpressionClassification {
    public List<EveryExpression> allExpression = new ArrayList<>();
}
