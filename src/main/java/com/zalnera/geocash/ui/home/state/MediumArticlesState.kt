/*
 * Holds an article list, null by default, with a version string and loading and error flags.
 */
package com.zalnera.geocash.ui.home.state

import com.zalnera.geocash.data.model.MediumArticle

data class MediumArticlesState(
    var isLoading: Boolean = true,
    var articlesList: List<MediumArticle>? = null,
    var gcVersion: String = "",
    var error: Boolean = false,
)
