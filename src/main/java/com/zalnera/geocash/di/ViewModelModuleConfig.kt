/*
 * Fills a Koin module with factory definitions for 39 view model classes, one fixed block per
 * class, when the module calls this object as its declaration function. Each block takes a
 * creation function of type (Scope, DefinitionParameters) -> T and wraps it in a BeanDefinition
 * keyed only by the class. It marks the definition Kind.Factory, declares it on the module with
 * create-at-start and override both off, and then flags it as a view model. Blocks share nothing
 * but the module, so their order only sets the order in which definitions are declared.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.ui.home.viewmodel.ApproveAllowanceViewModel
import com.zalnera.geocash.ui.home.viewmodel.ClaimRewardsViewModel
import com.zalnera.geocash.ui.home.viewmodel.ConnectedAppsViewModel
import com.zalnera.geocash.ui.home.viewmodel.ExchangeViewModel
import com.zalnera.geocash.ui.home.viewmodel.HomeViewModel
import com.zalnera.geocash.ui.home.viewmodel.MainViewModel
import com.zalnera.geocash.ui.home.viewmodel.NewsletterViewModel
import com.zalnera.geocash.ui.home.viewmodel.ProfileViewModel
import com.zalnera.geocash.ui.home.viewmodel.QrScannerAddressViewModel
import com.zalnera.geocash.ui.home.viewmodel.RankingViewModel
import com.zalnera.geocash.ui.home.viewmodel.ReceiveGeoViewModel
import com.zalnera.geocash.ui.home.viewmodel.SendGeoViewModel
import com.zalnera.geocash.ui.home.viewmodel.SocialViewModel
import com.zalnera.geocash.ui.home.viewmodel.StatsViewModel
import com.zalnera.geocash.ui.home.viewmodel.SwapCoverViewModel
import com.zalnera.geocash.ui.home.viewmodel.TransactionDetailViewModel
import com.zalnera.geocash.ui.home.viewmodel.TransactionHistoryViewModel
import com.zalnera.geocash.ui.maintenances.viewmodel.BlockedViewModel
import com.zalnera.geocash.ui.maintenances.viewmodel.MaintenanceViewModel
import com.zalnera.geocash.ui.onboard.FirstStepsViewModel
import com.zalnera.geocash.ui.onboard.OnboardViewModel
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.splash.SplashAnimationViewModel
import com.zalnera.geocash.ui.splash.SplashViewModel
import com.zalnera.geocash.ui.survey.viewmodel.SurveyViewModel
import com.zalnera.geocash.ui.swap.SwapGeoViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.AliasViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CalculatorViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CreateReferralCodeViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CreatedWalletViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.EncryptionWalletViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.LoadWalletViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.NameWalletViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.PrivateKeyViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.QrScannerViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.RecoverPrivateKeyViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.SelectMethodViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.SwapViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.WalletInfoViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Registers every view model of the app as a Koin factory definition.
internal object ViewModelModuleConfig : Function1<Module, Unit> {
  /**
   * Runs the 39 registration blocks top to bottom against the module it is handed, returns Unit
   * and keeps no reference to the module afterwards. Override is off in every block. So running
   * this twice against the same Koin setup, or letting another module declare any of these
   * classes, makes Koin reject the repeated definition rather than quietly replace it.
   */
  override fun invoke(viewModelModule: Module) {
    // Despite its name, scope is only a local alias of the module being filled, not a Koin Scope.
    // Every numbered scopeN below points at the same module object, so all 39 definitions land in
    // one module.
    val scope: Module = viewModelModule
    // The creation function is typed by the resolving Scope and the DefinitionParameters given at
    // the lookup site. SplashViewModelDefinition therefore gets whatever parameters a caller
    // passes and can resolve further dependencies from that scope. The explicit type argument lets
    // the compiler check that the function really produces a SplashViewModel.
    val definition: Function2<Scope, DefinitionParameters, SplashViewModel> = SplashViewModelDefinition
    // Factory kind means Koin runs the creation function again on every resolution instead of
    // caching a single instance. For view models, reuse across configuration changes comes from
    // the Android ViewModelStore that holds the created object, not from Koin.
    val kind: Kind = Kind.Factory
    // The two flags are create-at-start and override, both off. A factory has nothing to build
    // eagerly, and a second declaration for the same class is refused instead of replacing this
    // one.
    val options: Options = Options(false, false)
    // The two null arguments leave the definition without a qualifier and without a scope name, so
    // its only key is the class literal. A plain request for SplashViewModel with no name finds
    // this entry. The class literal must name the same class as the type argument, or the entry is
    // filed under a different key.
    val beanDefinition: BeanDefinition<SplashViewModel> = BeanDefinition(null, null, SplashViewModel::class)
    // The creation function and kind are both set before the declaration, so the object is
    // complete at the moment the module receives it.
    beanDefinition.definition = definition
    beanDefinition.kind = kind
    // Declaring files the definition in the module under its class. With override off, a second
    // definition for SplashViewModel anywhere in the same container shows up as a Koin error.
    scope.declareDefinition(beanDefinition, options)
    // Marking comes after the declaration, on the same beanDefinition variable. It records in the
    // definition's properties that this is a view model definition, which the Koin Android view
    // model extension reads.
    beanDefinition.setIsViewModel()
    // Same five steps as the first block, with LoadWalletViewModel as the key. Each block has its
    // own numbered locals, so changing the kind or options of one block cannot affect another.
    val scope2: Module = viewModelModule
    val definition2: Function2<Scope, DefinitionParameters, LoadWalletViewModel> = LoadWalletViewModelDefinition
    val kind2: Kind = Kind.Factory
    val options2: Options = Options(false, false)
    val beanDefinition2: BeanDefinition<LoadWalletViewModel> = BeanDefinition(null, null, LoadWalletViewModel::class)
    beanDefinition2.definition = definition2
    beanDefinition2.kind = kind2
    scope2.declareDefinition(beanDefinition2, options2)
    beanDefinition2.setIsViewModel()
    // SplashAnimationViewModel and SplashViewModel are separate classes from the same splash
    // package. Their unnamed keys differ by class alone, so the two never collide.
    val scope3: Module = viewModelModule
    val definition3: Function2<Scope, DefinitionParameters, SplashAnimationViewModel> = SplashAnimationViewModelDefinition
    val kind3: Kind = Kind.Factory
    val options3: Options = Options(false, false)
    val beanDefinition3: BeanDefinition<SplashAnimationViewModel> = BeanDefinition(null, null, SplashAnimationViewModel::class)
    beanDefinition3.definition = definition3
    beanDefinition3.kind = kind3
    scope3.declareDefinition(beanDefinition3, options3)
    beanDefinition3.setIsViewModel()
    // OnboardViewModel is imported straight from the onboard package rather than from a viewmodel
    // subpackage. The registration is identical in form; moving the class only means updating its
    // import.
    val scope4: Module = viewModelModule
    val definition4: Function2<Scope, DefinitionParameters, OnboardViewModel> = OnboardViewModelDefinition
    val kind4: Kind = Kind.Factory
    val options4: Options = Options(false, false)
    val beanDefinition4: BeanDefinition<OnboardViewModel> = BeanDefinition(null, null, OnboardViewModel::class)
    beanDefinition4.definition = definition4
    beanDefinition4.kind = kind4
    scope4.declareDefinition(beanDefinition4, options4)
    beanDefinition4.setIsViewModel()
    val scope5: Module = viewModelModule
    val definition5: Function2<Scope, DefinitionParameters, PopupViewModel> = PopupViewModelDefinition
    val kind5: Kind = Kind.Factory
    val options5: Options = Options(false, false)
    val beanDefinition5: BeanDefinition<PopupViewModel> = BeanDefinition(null, null, PopupViewModel::class)
    beanDefinition5.definition = definition5
    beanDefinition5.kind = kind5
    scope5.declareDefinition(beanDefinition5, options5)
    beanDefinition5.setIsViewModel()
    // To add a view model, copy a full block and change all four type mentions: the definition's
    // type argument, the creation object, the BeanDefinition type argument and the class literal.
    // Leaving an old class literal in place would register a duplicate key, which override-off
    // turns into an error.
    val scope6: Module = viewModelModule
    val definition6: Function2<Scope, DefinitionParameters, NameWalletViewModel> = NameWalletViewModelDefinition
    val kind6: Kind = Kind.Factory
    val options6: Options = Options(false, false)
    val beanDefinition6: BeanDefinition<NameWalletViewModel> = BeanDefinition(null, null, NameWalletViewModel::class)
    beanDefinition6.definition = definition6
    beanDefinition6.kind = kind6
    scope6.declareDefinition(beanDefinition6, options6)
    beanDefinition6.setIsViewModel()
    val scope7: Module = viewModelModule
    val definition7: Function2<Scope, DefinitionParameters, EncryptionWalletViewModel> = EncryptionWalletViewModelDefinition
    val kind7: Kind = Kind.Factory
    val options7: Options = Options(false, false)
    val beanDefinition7: BeanDefinition<EncryptionWalletViewModel> = BeanDefinition(null, null, EncryptionWalletViewModel::class)
    beanDefinition7.definition = definition7
    beanDefinition7.kind = kind7
    scope7.declareDefinition(beanDefinition7, options7)
    beanDefinition7.setIsViewModel()
    val scope8: Module = viewModelModule
    val definition8: Function2<Scope, DefinitionParameters, CalculatorViewModel> = CalculatorViewModelDefinition
    val kind8: Kind = Kind.Factory
    val options8: Options = Options(false, false)
    val beanDefinition8: BeanDefinition<CalculatorViewModel> = BeanDefinition(null, null, CalculatorViewModel::class)
    beanDefinition8.definition = definition8
    beanDefinition8.kind = kind8
    scope8.declareDefinition(beanDefinition8, options8)
    beanDefinition8.setIsViewModel()
    val scope9: Module = viewModelModule
    val definition9: Function2<Scope, DefinitionParameters, CreatedWalletViewModel> = CreatedWalletViewModelDefinition
    val kind9: Kind = Kind.Factory
    val options9: Options = Options(false, false)
    val beanDefinition9: BeanDefinition<CreatedWalletViewModel> = BeanDefinition(null, null, CreatedWalletViewModel::class)
    beanDefinition9.definition = definition9
    beanDefinition9.kind = kind9
    scope9.declareDefinition(beanDefinition9, options9)
    beanDefinition9.setIsViewModel()
    val scope10: Module = viewModelModule
    val definition10: Function2<Scope, DefinitionParameters, SelectMethodViewModel> = SelectMethodViewModelDefinition
    val kind10: Kind = Kind.Factory
    val options10: Options = Options(false, false)
    val beanDefinition10: BeanDefinition<SelectMethodViewModel> = BeanDefinition(null, null, SelectMethodViewModel::class)
    beanDefinition10.definition = definition10
    beanDefinition10.kind = kind10
    scope10.declareDefinition(beanDefinition10, options10)
    beanDefinition10.setIsViewModel()
    // PrivateKeyViewModel is declared as a factory like the rest. Nothing in this block shares one
    // instance across screens; any sharing comes from which ViewModelStore owner a caller resolves
    // it against.
    val scope11: Module = viewModelModule
    val definition11: Function2<Scope, DefinitionParameters, PrivateKeyViewModel> = PrivateKeyViewModelDefinition
    val kind11: Kind = Kind.Factory
    val options11: Options = Options(false, false)
    val beanDefinition11: BeanDefinition<PrivateKeyViewModel> = BeanDefinition(null, null, PrivateKeyViewModel::class)
    beanDefinition11.definition = definition11
    beanDefinition11.kind = kind11
    scope11.declareDefinition(beanDefinition11, options11)
    beanDefinition11.setIsViewModel()
    // QrScannerViewModel comes from the wallet package. The similarly named
    // QrScannerAddressViewModel, registered further down, is a different class from the home
    // package with its own key.
    val scope12: Module = viewModelModule
    val definition12: Function2<Scope, DefinitionParameters, QrScannerViewModel> = QrScannerViewModelDefinition
    val kind12: Kind = Kind.Factory
    val options12: Options = Options(false, false)
    val beanDefinition12: BeanDefinition<QrScannerViewModel> = BeanDefinition(null, null, QrScannerViewModel::class)
    beanDefinition12.definition = definition12
    beanDefinition12.kind = kind12
    scope12.declareDefinition(beanDefinition12, options12)
    beanDefinition12.setIsViewModel()
    // HomeViewModel is the thirteenth registration. Its position has no effect on lookup, because
    // Koin finds definitions by class, not by declaration order.
    val scope13: Module = viewModelModule
    val definition13: Function2<Scope, DefinitionParameters, HomeViewModel> = HomeViewModelDefinition
    val kind13: Kind = Kind.Factory
    val options13: Options = Options(false, false)
    val beanDefinition13: BeanDefinition<HomeViewModel> = BeanDefinition(null, null, HomeViewModel::class)
    beanDefinition13.definition = definition13
    beanDefinition13.kind = kind13
    scope13.declareDefinition(beanDefinition13, options13)
    beanDefinition13.setIsViewModel()
    val scope14: Module = viewModelModule
    val definition14: Function2<Scope, DefinitionParameters, ProfileViewModel> = ProfileViewModelDefinition
    val kind14: Kind = Kind.Factory
    val options14: Options = Options(false, false)
    val beanDefinition14: BeanDefinition<ProfileViewModel> = BeanDefinition(null, null, ProfileViewModel::class)
    beanDefinition14.definition = definition14
    beanDefinition14.kind = kind14
    scope14.declareDefinition(beanDefinition14, options14)
    beanDefinition14.setIsViewModel()
    val scope15: Module = viewModelModule
    val definition15: Function2<Scope, DefinitionParameters, SocialViewModel> = SocialViewModelDefinition
    val kind15: Kind = Kind.Factory
    val options15: Options = Options(false, false)
    val beanDefinition15: BeanDefinition<SocialViewModel> = BeanDefinition(null, null, SocialViewModel::class)
    beanDefinition15.definition = definition15
    beanDefinition15.kind = kind15
    scope15.declareDefinition(beanDefinition15, options15)
    beanDefinition15.setIsViewModel()
    // MainViewModel follows the same pattern. Since each creation function gets
    // DefinitionParameters, callers that pass parameters must match what MainViewModelDefinition
    // reads from them, and this block does not check that.
    val scope16: Module = viewModelModule
    val definition16: Function2<Scope, DefinitionParameters, MainViewModel> = MainViewModelDefinition
    val kind16: Kind = Kind.Factory
    val options16: Options = Options(false, false)
    val beanDefinition16: BeanDefinition<MainViewModel> = BeanDefinition(null, null, MainViewModel::class)
    beanDefinition16.definition = definition16
    beanDefinition16.kind = kind16
    scope16.declareDefinition(beanDefinition16, options16)
    beanDefinition16.setIsViewModel()
    val scope17: Module = viewModelModule
    val definition17: Function2<Scope, DefinitionParameters, TransactionDetailViewModel> = TransactionDetailViewModelDefinition
    val kind17: Kind = Kind.Factory
    val options17: Options = Options(false, false)
    val beanDefinition17: BeanDefinition<TransactionDetailViewModel> = BeanDefinition(null, null, TransactionDetailViewModel::class)
    beanDefinition17.definition = definition17
    beanDefinition17.kind = kind17
    scope17.declareDefinition(beanDefinition17, options17)
    beanDefinition17.setIsViewModel()
    val scope18: Module = viewModelModule
    val definition18: Function2<Scope, DefinitionParameters, SendGeoViewModel> = SendGeoViewModelDefinition
    val kind18: Kind = Kind.Factory
    val options18: Options = Options(false, false)
    val beanDefinition18: BeanDefinition<SendGeoViewModel> = BeanDefinition(null, null, SendGeoViewModel::class)
    beanDefinition18.definition = definition18
    beanDefinition18.kind = kind18
    scope18.declareDefinition(beanDefinition18, options18)
    beanDefinition18.setIsViewModel()
    val scope19: Module = viewModelModule
    val definition19: Function2<Scope, DefinitionParameters, ClaimRewardsViewModel> = ClaimRewardsViewModelDefinition
    val kind19: Kind = Kind.Factory
    val options19: Options = Options(false, false)
    val beanDefinition19: BeanDefinition<ClaimRewardsViewModel> = BeanDefinition(null, null, ClaimRewardsViewModel::class)
    beanDefinition19.definition = definition19
    beanDefinition19.kind = kind19
    scope19.declareDefinition(beanDefinition19, options19)
    beanDefinition19.setIsViewModel()
    val scope20: Module = viewModelModule
    val definition20: Function2<Scope, DefinitionParameters, ReceiveGeoViewModel> = ReceiveGeoViewModelDefinition
    val kind20: Kind = Kind.Factory
    val options20: Options = Options(false, false)
    val beanDefinition20: BeanDefinition<ReceiveGeoViewModel> = BeanDefinition(null, null, ReceiveGeoViewModel::class)
    beanDefinition20.definition = definition20
    beanDefinition20.kind = kind20
    scope20.declareDefinition(beanDefinition20, options20)
    beanDefinition20.setIsViewModel()
    // QrScannerAddressViewModel is the home-package class, distinct from the wallet
    // QrScannerViewModel registered earlier. Both can be resolved side by side without qualifiers.
    val scope21: Module = viewModelModule
    val definition21: Function2<Scope, DefinitionParameters, QrScannerAddressViewModel> = QrScannerAddressViewModelDefinition
    val kind21: Kind = Kind.Factory
    val options21: Options = Options(false, false)
    val beanDefinition21: BeanDefinition<QrScannerAddressViewModel> = BeanDefinition(null, null, QrScannerAddressViewModel::class)
    beanDefinition21.definition = definition21
    beanDefinition21.kind = kind21
    scope21.declareDefinition(beanDefinition21, options21)
    beanDefinition21.setIsViewModel()
    val scope22: Module = viewModelModule
    val definition22: Function2<Scope, DefinitionParameters, WalletInfoViewModel> = WalletInfoViewModelDefinition
    val kind22: Kind = Kind.Factory
    val options22: Options = Options(false, false)
    val beanDefinition22: BeanDefinition<WalletInfoViewModel> = BeanDefinition(null, null, WalletInfoViewModel::class)
    beanDefinition22.definition = definition22
    beanDefinition22.kind = kind22
    scope22.declareDefinition(beanDefinition22, options22)
    beanDefinition22.setIsViewModel()
    val scope23: Module = viewModelModule
    val definition23: Function2<Scope, DefinitionParameters, StatsViewModel> = StatsViewModelDefinition
    val kind23: Kind = Kind.Factory
    val options23: Options = Options(false, false)
    val beanDefinition23: BeanDefinition<StatsViewModel> = BeanDefinition(null, null, StatsViewModel::class)
    beanDefinition23.definition = definition23
    beanDefinition23.kind = kind23
    scope23.declareDefinition(beanDefinition23, options23)
    beanDefinition23.setIsViewModel()
    // MaintenanceViewModel is imported from the maintenances viewmodel package. Like every block
    // here, its only link to the module is the single declareDefinition call.
    val scope24: Module = viewModelModule
    val definition24: Function2<Scope, DefinitionParameters, MaintenanceViewModel> = MaintenanceViewModelDefinition
    val kind24: Kind = Kind.Factory
    val options24: Options = Options(false, false)
    val beanDefinition24: BeanDefinition<MaintenanceViewModel> = BeanDefinition(null, null, MaintenanceViewModel::class)
    beanDefinition24.definition = definition24
    beanDefinition24.kind = kind24
    scope24.declareDefinition(beanDefinition24, options24)
    beanDefinition24.setIsViewModel()
    // FirstStepsViewModel, like OnboardViewModel, is imported from the onboard package itself. It
    // is the twenty-fifth registration and uses the same factory kind and options.
    val scope25: Module = viewModelModule
    val definition25: Function2<Scope, DefinitionParameters, FirstStepsViewModel> = FirstStepsViewModelDefinition
    val kind25: Kind = Kind.Factory
    val options25: Options = Options(false, false)
    val beanDefinition25: BeanDefinition<FirstStepsViewModel> = BeanDefinition(null, null, FirstStepsViewModel::class)
    beanDefinition25.definition = definition25
    beanDefinition25.kind = kind25
    scope25.declareDefinition(beanDefinition25, options25)
    beanDefinition25.setIsViewModel()
    val scope26: Module = viewModelModule
    val definition26: Function2<Scope, DefinitionParameters, NewsletterViewModel> = NewsletterViewModelDefinition
    val kind26: Kind = Kind.Factory
    val options26: Options = Options(false, false)
    val beanDefinition26: BeanDefinition<NewsletterViewModel> = BeanDefinition(null, null, NewsletterViewModel::class)
    beanDefinition26.definition = definition26
    beanDefinition26.kind = kind26
    scope26.declareDefinition(beanDefinition26, options26)
    beanDefinition26.setIsViewModel()
    val scope27: Module = viewModelModule
    val definition27: Function2<Scope, DefinitionParameters, RankingViewModel> = RankingViewModelDefinition
    val kind27: Kind = Kind.Factory
    val options27: Options = Options(false, false)
    val beanDefinition27: BeanDefinition<RankingViewModel> = BeanDefinition(null, null, RankingViewModel::class)
    beanDefinition27.definition = definition27
    beanDefinition27.kind = kind27
    scope27.declareDefinition(beanDefinition27, options27)
    beanDefinition27.setIsViewModel()
    val scope28: Module = viewModelModule
    val definition28: Function2<Scope, DefinitionParameters, AliasViewModel> = AliasViewModelDefinition
    val kind28: Kind = Kind.Factory
    val options28: Options = Options(false, false)
    val beanDefinition28: BeanDefinition<AliasViewModel> = BeanDefinition(null, null, AliasViewModel::class)
    beanDefinition28.definition = definition28
    beanDefinition28.kind = kind28
    scope28.declareDefinition(beanDefinition28, options28)
    beanDefinition28.setIsViewModel()
    val scope29: Module = viewModelModule
    val definition29: Function2<Scope, DefinitionParameters, CreateReferralCodeViewModel> = CreateReferralCodeViewModelDefinition
    val kind29: Kind = Kind.Factory
    val options29: Options = Options(false, false)
    val beanDefinition29: BeanDefinition<CreateReferralCodeViewModel> = BeanDefinition(null, null, CreateReferralCodeViewModel::class)
    beanDefinition29.definition = definition29
    beanDefinition29.kind = kind29
    scope29.declareDefinition(beanDefinition29, options29)
    beanDefinition29.setIsViewModel()
    // BlockedViewModel shares the maintenances package with MaintenanceViewModel, but it is a
    // separate class and gets a separate definition.
    val scope30: Module = viewModelModule
    val definition30: Function2<Scope, DefinitionParameters, BlockedViewModel> = BlockedViewModelDefinition
    val kind30: Kind = Kind.Factory
    val options30: Options = Options(false, false)
    val beanDefinition30: BeanDefinition<BlockedViewModel> = BeanDefinition(null, null, BlockedViewModel::class)
    beanDefinition30.definition = definition30
    beanDefinition30.kind = kind30
    scope30.declareDefinition(beanDefinition30, options30)
    beanDefinition30.setIsViewModel()
    // SwapViewModel is the wallet-package class. SwapGeoViewModel and SwapCoverViewModel, further
    // down, are two more distinct classes, each with its own key, so three swap-named definitions
    // coexist without qualifiers.
    val scope31: Module = viewModelModule
    val definition31: Function2<Scope, DefinitionParameters, SwapViewModel> = SwapViewModelDefinition
    val kind31: Kind = Kind.Factory
    val options31: Options = Options(false, false)
    val beanDefinition31: BeanDefinition<SwapViewModel> = BeanDefinition(null, null, SwapViewModel::class)
    beanDefinition31.definition = definition31
    beanDefinition31.kind = kind31
    scope31.declareDefinition(beanDefinition31, options31)
    beanDefinition31.setIsViewModel()
    val scope32: Module = viewModelModule
    val definition32: Function2<Scope, DefinitionParameters, RecoverPrivateKeyViewModel> = RecoverPrivateKeyViewModelDefinition
    val kind32: Kind = Kind.Factory
    val options32: Options = Options(false, false)
    val beanDefinition32: BeanDefinition<RecoverPrivateKeyViewModel> = BeanDefinition(null, null, RecoverPrivateKeyViewModel::class)
    beanDefinition32.definition = definition32
    beanDefinition32.kind = kind32
    scope32.declareDefinition(beanDefinition32, options32)
    beanDefinition32.setIsViewModel()
    // SwapGeoViewModel is imported from the swap package, not from wallet or home. Renaming or
    // moving any of the three swap-named classes means changing only its own block and import.
    val scope33: Module = viewModelModule
    val definition33: Function2<Scope, DefinitionParameters, SwapGeoViewModel> = SwapGeoViewModelDefinition
    val kind33: Kind = Kind.Factory
    val options33: Options = Options(false, false)
    val beanDefinition33: BeanDefinition<SwapGeoViewModel> = BeanDefinition(null, null, SwapGeoViewModel::class)
    beanDefinition33.definition = definition33
    beanDefinition33.kind = kind33
    scope33.declareDefinition(beanDefinition33, options33)
    beanDefinition33.setIsViewModel()
    val scope34: Module = viewModelModule
    val definition34: Function2<Scope, DefinitionParameters, ApproveAllowanceViewModel> = ApproveAllowanceViewModelDefinition
    val kind34: Kind = Kind.Factory
    val options34: Options = Options(false, false)
    val beanDefinition34: BeanDefinition<ApproveAllowanceViewModel> = BeanDefinition(null, null, ApproveAllowanceViewModel::class)
    beanDefinition34.definition = definition34
    beanDefinition34.kind = kind34
    scope34.declareDefinition(beanDefinition34, options34)
    beanDefinition34.setIsViewModel()
    val scope35: Module = viewModelModule
    val definition35: Function2<Scope, DefinitionParameters, ExchangeViewModel> = ExchangeViewModelDefinition
    val kind35: Kind = Kind.Factory
    val options35: Options = Options(false, false)
    val beanDefinition35: BeanDefinition<ExchangeViewModel> = BeanDefinition(null, null, ExchangeViewModel::class)
    beanDefinition35.definition = definition35
    beanDefinition35.kind = kind35
    scope35.declareDefinition(beanDefinition35, options35)
    beanDefinition35.setIsViewModel()
    // SwapCoverViewModel comes from the home package. It is the thirty-sixth registration and does
    // not depend on either of the other swap-named definitions.
    val scope36: Module = viewModelModule
    val definition36: Function2<Scope, DefinitionParameters, SwapCoverViewModel> = SwapCoverViewModelDefinition
    val kind36: Kind = Kind.Factory
    val options36: Options = Options(false, false)
    val beanDefinition36: BeanDefinition<SwapCoverViewModel> = BeanDefinition(null, null, SwapCoverViewModel::class)
    beanDefinition36.definition = definition36
    beanDefinition36.kind = kind36
    scope36.declareDefinition(beanDefinition36, options36)
    beanDefinition36.setIsViewModel()
    val scope37: Module = viewModelModule
    val definition37: Function2<Scope, DefinitionParameters, TransactionHistoryViewModel> = TransactionHistoryViewModelDefinition
    val kind37: Kind = Kind.Factory
    val options37: Options = Options(false, false)
    val beanDefinition37: BeanDefinition<TransactionHistoryViewModel> = BeanDefinition(null, null, TransactionHistoryViewModel::class)
    beanDefinition37.definition = definition37
    beanDefinition37.kind = kind37
    scope37.declareDefinition(beanDefinition37, options37)
    beanDefinition37.setIsViewModel()
    val scope38: Module = viewModelModule
    // SurveyViewModel is imported from the survey viewmodel package. Apart from that, its block
    // follows the same five steps as the first one.
    val definition38: Function2<Scope, DefinitionParameters, SurveyViewModel> = SurveyViewModelDefinition
    val kind38: Kind = Kind.Factory
    val options38: Options = Options(false, false)
    val beanDefinition38: BeanDefinition<SurveyViewModel> = BeanDefinition(null, null, SurveyViewModel::class)
    beanDefinition38.definition = definition38
    beanDefinition38.kind = kind38
    scope38.declareDefinition(beanDefinition38, options38)
    beanDefinition38.setIsViewModel()
    // Last block. The list holds 39 distinct classes with no repeats, which override-off requires,
    // because a repeated class literal anywhere above would make Koin reject the later
    // declaration.
    val scope39: Module = viewModelModule
    val definition39: Function2<Scope, DefinitionParameters, ConnectedAppsViewModel> = ConnectedAppsViewModelDefinition
    val kind39: Kind = Kind.Factory
    val options39: Options = Options(false, false)
    val beanDefinition39: BeanDefinition<ConnectedAppsViewModel> = BeanDefinition(null, null, ConnectedAppsViewModel::class)
    beanDefinition39.definition = definition39
    beanDefinition39.kind = kind39
    scope39.declareDefinition(beanDefinition39, options39)
    // This view model flag is the final step of the last block. After it, the module holds all 39
    // view model definitions and invoke returns.
    beanDefinition39.setIsViewModel()
  }
}
