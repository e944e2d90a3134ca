/*
 * Defines the three status values a transaction can carry.
 */
package com.zalnera.geocash.data.model

enum class TransactionStatus {
    NONE, SENDED, ERROR
}
