/*
 * Wraps a list of MediumArticle entries held in the items field.
 */
package com.zalnera.geocash.data.model.response

import com.zalnera.geocash.data.model.MediumArticle

data class MediumResponse(
    val items: List<MediumArticle>
)
