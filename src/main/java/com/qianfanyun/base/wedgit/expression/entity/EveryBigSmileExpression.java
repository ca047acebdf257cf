/*
 * A type with no fields, used as the body of the collect response.
 */
package com.qianfanyun.base.wedgit.expression.entity;

public class EveryBigSmileExpression {
}
