/*
 * Generic callback taking one argument and returning nothing to its caller.
 */
package com.dortania.cc.app.base.interfaces;

public interface SimpleCallback<T> {
    void onCall(T argument);
}
