/*
 * Lists the eight kinds of transaction this model tells apart.
 */
package com.zalnera.geocash.data.model

enum class TransactionType {
    REWARD, SURVEY, OUTGOING, INCOMING, INVITED, REFEREED_OWNER, PENDING, BRIDGE_TX
}
