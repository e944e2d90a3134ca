/*
 * Token kinds that TransactionDetailViewModel parses by name to choose amount handling.
 */
package com.zalnera.geocash.ui.home.viewmodel

enum class TokenType {
  REWARD, BNB, GEO
}
