package com.zalnera.geocash.data.model

import java.math.BigInteger

/**
 * Data class for storing ranking items
 */

data class RankingItem(var type: String,
                       var alias: String,
                       var avatar: String,
                       var position: String = "",
                       var balance: BigInteger = BigInteger.ZERO,
                       var invitations: String,
                       var ownAliasItem: Boolean = false)
