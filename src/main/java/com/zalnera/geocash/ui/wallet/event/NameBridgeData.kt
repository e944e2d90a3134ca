/*
 * Plain holder that passes a wallet name, an AddWallet action and an optional decrypt password
 * together.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

class NameBridgeData(val nameWallet: String, val action: AddWallet, val decryptPassword: String?)
