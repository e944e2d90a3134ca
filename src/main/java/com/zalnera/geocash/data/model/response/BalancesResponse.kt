/*
 * Adds a list of AddressBalances to the status and message that it passes up to BaseResponse.
 */
package com.zalnera.geocash.data.model.response

class BalancesResponse (val result: List<AddressBalances>, status: Int, message: String) : BaseResponse(status, message) {

}
