package com.qianfanyun.base.wedgit.expression.entity;

public class ExpressionCollectionState {
    /**
     * Filled from collectStatus; 0 means the big smile is not yet collected.
     */
    public int status;

    public int getStatus() {
        return status;
    }
}
