/*
 * Gson-mapped ranking entry for one alias, holding its balance and invitation positions, balance,
 * invitation count and an own-alias flag.
 */
package com.zalnera.geocash.data.model

import com.google.gson.annotations.SerializedName

data class AliasRanking(
    val alias: String,
    @SerializedName("balance_position") val balancePosition: Int,
    @SerializedName("invitations_position") val invitationPosition: Int,
    val balance: String,
    @SerializedName("invitations_number") val invitationNumber: Int,
    @SerializedName("own_alias") val ownAlias: Boolean = false
)
