/*
 * Generic callback taking one argument whose implementation answers with a boolean.
 */
package com.dortania.cc.app.base.interfaces;

public interface SimpleReturnCallback<T> {
    boolean onCall(T argument);
}
