/*
 * Models an outcome as either Success holding non-null data or Error holding a Throwable; Error's
 * Nothing type lets it stand in for any T.
 */
package com.zalnera.geocash.data.model.response.base

sealed class MainDataSourceResult<out T> {

    class Success<out T: Any>(val data: T) : MainDataSourceResult<T>()

    class Error(val exception: Throwable) : MainDataSourceResult<Nothing>()

}
