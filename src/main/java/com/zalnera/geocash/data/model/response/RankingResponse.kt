/*
 * Gson maps the JSON aliases array to rankingList, a list of AliasRanking entries.
 */
package com.zalnera.geocash.data.model.response

import com.zalnera.geocash.data.model.AliasRanking
import com.google.gson.annotations.SerializedName

data class RankingResponse(
    @SerializedName("aliases") val rankingList: List<AliasRanking>
)
