/*
 * An expression's name and local image path, readable through getters and with no setters.
 */
package com.qianfanyun.base.wedgit.expression.entity;

public class EveryExpression {
    private String name;
    private String localSmilePath;

    public String getName() {
        return name;
    }

    public String getLocalSmilePath() {
        return localSmilePath;
    }
}
