/*
 * Holds one article's fields; all are var, so instances stay mutable.
 */
package com.zalnera.geocash.data.model

data class MediumArticle(
    var title: String,
    var link: String,
    var thumbnail: String,
    var pubDate: String,
    var categories : List<String>
)
