/*
 * Declares a type with no fields or methods.
 */
package com.qianfanyun.base.wedgit;

public class CommonDialog {
}
