/*
 * Carries a signed claim: its signature, signer, claimed tokens, transaction hash and message
 * hash.
 */
package com.zalnera.geocash.data.model.response

import android.os.Parcelable

import com.zalnera.geocash.data.model.MsgHash

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClaimSignatureResponse(
    val status: String,
    val signature: String,
    val signer: String,
    val tokensClaim: String,
    val txHash: String,
    val msgHash: MsgHash
) : Parcelable
