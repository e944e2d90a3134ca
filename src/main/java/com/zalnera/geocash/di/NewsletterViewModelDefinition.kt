/*
 * Creates a NewsletterViewModel whose only dependency is the MailchimpRepository resolved from the
 * Koin scope. It reads no definition parameters.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.MailchimpRepository
import com.zalnera.geocash.ui.home.viewmodel.NewsletterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewsletterViewModelDefinition : Function2<Scope, DefinitionParameters, NewsletterViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): NewsletterViewModel {
        val mailchimpRepository: MailchimpRepository = scope.get()
        return NewsletterViewModel(mailchimpRepository)
    }
}
