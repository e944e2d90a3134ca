/*
 * Holds alias details and mining and invitation positions, defaulting to empty strings, false and
 * zero.
 */
package com.zalnera.geocash.ui.home.state

data class ProfileAliasState(
    var hasAlias: Boolean = false,
    var alias: String = "",
    var walletName: String = "",
    var referralCode: String = "",
    var avatar: String = "",
    var miningPosition: Int = 0,
    var invitationsPosition: Int = 0,
)
