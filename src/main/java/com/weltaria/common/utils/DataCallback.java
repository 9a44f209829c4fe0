/*
 * A single-method callback that receives one result of type T.
 */
package com.weltaria.common.utils;

public interface DataCallback<T> {
    void onResult(T data);
}
