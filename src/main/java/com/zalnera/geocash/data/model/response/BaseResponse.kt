/*
 * Open base class holding a numeric status and a message, which subclasses such as
 * BalancesResponse pass up through their constructors.
 */
package com.zalnera.geocash.data.model.response

open class BaseResponse (val status: Int, val message: String)
