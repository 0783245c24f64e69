/*
 * Single-method callback that hands loaded data to a screen as an untyped Object.
 */
package com.teldatro.huashang.base;

public interface FillDataHandler {

    void fillData(Object data);
}
