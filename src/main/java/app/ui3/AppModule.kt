package app.ui3

import app.auth.CurrencyViewModel
import app.auth.LoginViewModel
import app.auth.RegisterViewModel
import app.auth.ResetPasswordViewModel
import app.auth.SplashViewModel
import app.auth.SpinnerPickerViewModel
import app.auth.SpinnerProviderPickerViewModel
import app.bet.BetOneViewModel
import app.bet.BetOneViewModel2
import app.bet.BetThreeViewModel
import app.bet.BetTwoViewModel
import app.callbacks.ChangePasswordViewModel
import app.callbacks.EditProfileViewModel
import app.callbacks.PackageRankViewModel
import app.callbacks.ProfileViewModel
import app.dispatch.DailyCheckInDialogViewModel
import app.dispatch.HomeAnnouncementViewModel
import app.dispatch.HomeViewModel
import app.dispatch.LotteryDataViewModel
import app.dispatch.PartnershipViewModel
import app.dispatch.RandomDiceViewModel
import app.events.AddBankViewModel
import app.events.BankTransferViewModel
import app.events.DepositViewModel
import app.events.HistoryMasterDataViewModel
import app.events.HistoryViewModel
import app.events.OrderDetailViewModel
import app.events.PaymentGatewayViewModel
import app.events.TelcoGatewayViewModel
import app.events.TransferViewModel
import app.events.WalletViewModel
import app.events.WithdrawViewModel
import app.referral2.AddCommPlanViewModel
import app.referral2.AddCommissionViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.AffiliateGroupViewModel2
import app.referral2.ManagerG
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.MyReferralViewModel
import app.referral2.ReferralUserDetailViewModel
import app.referral2.RenameUsernameViewModel
import app.referral2.SummaryReportViewModel
import app.referral2.TurnoverViewModel
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.BlogActivityViewModel
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.viewmodel.ChangeLanguageViewModel
import app.viewmodel.ContactUsViewModel
import app.viewmodel.CustomAppNameAndLogoViewModel
import app.viewmodel.LiveChatViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PackageSelectionViewModel
import app.viewmodel.PromotionViewModel
import app.viewmodel.SettingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Every entry is registered as a factory definition in the root scope.
val AppModule = module {
    // Each get() is resolved by the parameter's declared type when the view model is first
    // requested, not when this module loads. A dependency with no definition in any started module
    // therefore fails only when that screen opens. The Android ViewModelStore then keeps the
    // instance for its owner, so rotation reuses it instead of rebuilding it here.
    viewModel {
        // Named arguments tie these blocks to the constructor parameter names, so renaming a
        // parameter breaks compilation here rather than silently reordering dependencies.
        SplashViewModel(
            preferenceRepository = get(),
            apiService = get(),
        )
    }

    viewModel {
        CurrencyViewModel(
            apiService = get()
        )
    }

    viewModel {
        SpinnerPickerViewModel(
            apiService = get()
        )
    }

    viewModel {
        SpinnerProviderPickerViewModel(
            apiService = get()
        )
    }

    viewModel {
        MainViewModel(
            repository = get(),
            apiService = get()
        )
    }
    // repository and otherRepository are matched by type alone. If their declared types ever
    // became the same, both would resolve to the same definition.
    viewModel {
        LoginViewModel(
            apiService = get(),
            otherRepository = get(),
            repository = get()
        )
    }
    viewModel {
        RegisterViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        ChangePasswordViewModel(
            apiService = get(),
            otherRepository = get()
        )
    }
    viewModel {
        ChangeLanguageViewModel(
            otherRepository = get()
        )
    }
    viewModel {
        ProfileViewModel(
            apiService = get()
        )
    }
    viewModel {
        EditProfileViewModel(
            apiService = get()
        )
    }
    viewModel {
        WithdrawViewModel(
            apiService = get()
        )
    }
    viewModel {
        DepositViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        PackageSelectionViewModel(
            apiService = get()
        )
    }
    viewModel {
        PackageRankViewModel(
            apiService = get()
        )
    }
    viewModel {
        BankTransferViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        PaymentGatewayViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        TelcoGatewayViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        DailyCheckInDialogViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        RandomDiceViewModel(
            apiService = get()
        )
    }
    viewModel {
        HistoryMasterDataViewModel(
            apiService = get()

        )
    }
    viewModel {
        HistoryViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        AddBankViewModel(
            apiService = get(),
            repository = get()
        )
    }
    viewModel {
        ResetPasswordViewModel(
            apiService = get()
        )
    }
    viewModel {
        ContactUsViewModel(
            apiService = get()
        )
    }
    viewModel {
        OrderDetailViewModel(
            repository = get()
        )
    }
    viewModel {
        BetOneViewModel(
            apiService = get()
        )
    }
    viewModel {
        BetTwoViewModel(
            apiService = get()
        )
    }
    viewModel {
        BetThreeViewModel(
            repository = get()
        )
    }
    // BetOneViewModel2 is a separate class from BetOneViewModel, so the two definitions coexist.
    // Registering the same class twice would make one definition replace or clash with the other.
    viewModel {
        BetOneViewModel2(
            repository = get(),
            apiService = get()
        )
    }
    viewModel {
        PromotionViewModel(
            apiService = get()
        )
    }
    viewModel {
        WalletViewModel(
            apiService = get()
        )
    }
    viewModel {
        SettingViewModel(
            otherRepository = get(),
            repository = get()
        )
    }
    viewModel {
        TransferViewModel(
            apiService = get()
        )
    }
    viewModel {
        MyReferralViewModel(
            apiService = get()
        )
    }
    viewModel {
        BlogActivityViewModel(
            apiService = get()
        )
    }
    viewModel {
        BlogFragmentViewModel(
            apiService = get()
        )
    }
    viewModel {
        MyReferralUserViewModel(
            apiService = get()
        )
    }
    viewModel {
        AddCommissionViewModel(
            apiService = get()
        )
    }
    viewModel {
        CustomAppNameAndLogoViewModel(
            otherRepository = get()
        )
    }
    viewModel {
        ReferralUserDetailViewModel(
            apiService = get(),
            otherRepository = get()
        )
    }
    viewModel {
        RenameUsernameViewModel(
            apiService = get()
        )
    }
    viewModel {
        AppUpdateViewModel(
            otherRepository = get()
        )
    }
    viewModel {
        LotteryDataViewModel(
            apiService = get()
        )
    }
    viewModel {
        AddCommPlanViewModel(
            apiService = get()
        )
    }
    viewModel {
        MemberReportViewModel(
            apiService = get()
        )
    }
    viewModel {
        AffiliateGroupViewModel(
            apiService = get()
        )
    }
    // AffiliateGroupViewModel2 takes otherRepository, while AffiliateGroupViewModel above takes
    // apiService. They are distinct types and are not interchangeable at injection sites.
    viewModel {
        AffiliateGroupViewModel2(
            otherRepository = get()
        )
    }
    viewModel {
        SummaryReportViewModel(
            apiService = get()
        )
    }
    viewModel {
        HomeAnnouncementViewModel(
            otherRepository = get()
        )
    }
    // Plain factory rather than viewModel: every get() builds a fresh ManagerG, and nothing ties
    // it to a ViewModelStore. It is not kept across configuration changes and gets no onCleared
    // call, so anything it holds must be released by whoever requested it.
    factory {
        ManagerG(
            apiService = get()
        )
    }
    viewModel {
        TurnoverViewModel(
            apiService = get()
        )
    }
    viewModel {
        LiveChatViewModel(
            otherRepository = get()
        )
    }
    viewModel {
        ChangeDisplayFontSizeViewModel(
            otherRepository = get()
        )
    }
    viewModel {
        PartnershipViewModel(
            otherRepository = get()
        )
    }
    // HomeViewModel needs preferenceRepository and homeRepository, which no other definition here
    // requests. Those definitions must come from a module started alongside this one.
    viewModel {
        HomeViewModel(
            preferenceRepository = get(),
            homeRepository = get(),
        )
    }
}
