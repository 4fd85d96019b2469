/*
 * Registers the app's screen ViewModels, and one plain factory, with Koin so that Android
 * components can get them by type. Each definition lambda builds its class with positional get()
 * calls, and Koin resolves each argument from the declared type of the matching constructor
 * parameter. Those types must be defined in other modules loaded next to this one. Loading the
 * module builds nothing. A lambda runs only when an instance is requested and its owner holds no
 * retained one. The only order the code needs is that this module and the modules supplying
 * constructor arguments reach Koin before any screen asks for a ViewModel.
 */
package app.ui3

import app.auth.CurrencyViewModel
import app.auth.LoginViewModel
import app.auth.RegisterViewModel
import app.auth.ResetPasswordViewModel
import app.auth.SplashViewModel
import app.auth.SpinnerPickerViewModel
import app.auth.SpinnerProviderPickerViewModel
import app.bet.BetOneViewModel
import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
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
    // Each get() stands for one constructor argument, in declaration order, so these five calls
    // match a five-parameter constructor. Adding or removing a parameter needs the same change
    // here, or the call no longer compiles.
    viewModel {
        SplashViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        CurrencyViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        SpinnerPickerViewModel(
            get(),
            get()
        )
    }

    viewModel {
        SpinnerProviderPickerViewModel(
            get(),
            get()
        )
    }

    // MainViewModel and ProfileViewModel take seven arguments each, the most in this module. If
    // any argument type has no definition in a loaded module, Koin throws when the ViewModel is
    // first requested, not when the module loads.
    viewModel {
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // An Activity or Fragment asking for LoginViewModel gets the instance kept in its
    // ViewModelStore. This lambda runs again only after that store is cleared, for example when
    // the owner finishes, not on a rotation.
    viewModel {
        LoginViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        RegisterViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ChangePasswordViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ChangeLanguageViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        EditProfileViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        WithdrawViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        DepositViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        PackageSelectionViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // A single get() still resolves by the parameter's declared type. If more than one definition
    // of that type is loaded without a qualifier, the definition Koin picks depends on how the
    // modules are combined, not on this line.
    viewModel {
        PackageRankViewModel(
            get()
        )
    }
    viewModel {
        BankTransferViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        PaymentGatewayViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        TelcoGatewayViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        DailyCheckInDialogViewModel(
            get(),
            get()
        )
    }
    viewModel {
        RandomDiceViewModel(
            get(),
            get(),
            get()
        )
    }
    // HistoryMasterDataViewModel and HistoryViewModel are separate classes. Each gets its own
    // definition, and an owner can hold both at once.
    viewModel {
        HistoryMasterDataViewModel(
            get(),
            get()
        )
    }
    viewModel {
        HistoryViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        AddBankViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ResetPasswordViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ContactUsViewModel(
            get(),
            get()
        )
    }
    viewModel {
        OrderDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        BetOneViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        BetTwoViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        BetThreeViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // BetOneViewModel2 is the import alias of BetOneConfirmationViewModel. The definition is keyed
    // by that class and does not clash with BetOneViewModel above. Requests by either name reach
    // this same definition.
    viewModel {
        BetOneViewModel2(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        PromotionViewModel(
            get(),
            get()
        )
    }
    viewModel {
        WalletViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        SettingViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        TransferViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        MyReferralViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        BlogActivityViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        BlogFragmentViewModel(
            get(),
            get()
        )
    }
    viewModel {
        MyReferralUserViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        AddCommissionViewModel(
            get(),
            get()
        )
    }
    viewModel {
        CustomAppNameAndLogoViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ReferralUserDetailViewModel(
            get(),
            get()
        )
    }
    viewModel {
        RenameUsernameViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        AppUpdateViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // LotteryDataViewModel needs only one resolved argument, so it depends on a single definition
    // from another module.
    viewModel {
        LotteryDataViewModel(
            get()
        )
    }
    viewModel {
        AddCommPlanViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        MemberReportViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        AffiliateGroupViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // AffiliateGroupViewModel2 is a separate class in app.referral2 with a three-argument
    // constructor. It has its own definition and shares nothing with the four-argument
    // AffiliateGroupViewModel above.
    viewModel {
        AffiliateGroupViewModel2(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        SummaryReportViewModel(
            get(),
            get()
        )
    }
    viewModel {
        // The class is named with its package here because it is not imported. Koin keys the
        // definition by the same class either way.
        app.referral2.SelectAffiliateViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        HomeAnnouncementViewModel(
            get(),
            get()
        )
    }
    // ManagerG uses factory instead of viewModel. Every resolution builds a fresh instance, and no
    // ViewModelStore keeps or clears it. Any definition whose constructor declares a ManagerG
    // parameter can receive one through get().
    factory {
        ManagerG(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        TurnoverViewModel(
            get(),
            get()
        )
    }
    // LiveChatViewModel resolves three arguments. Like every other definition here, it is built
    // lazily, so a missing argument type goes unnoticed until this screen's ViewModel is
    // requested.
    viewModel {
        LiveChatViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ChangeDisplayFontSizeViewModel(
            get(),
            get()
        )
    }
    viewModel {
        PartnershipViewModel(
            get()
        )
    }
    viewModel {
        // Koin looks up every definition by type when it is requested. HomeViewModel being last
        // does not change when or whether it resolves, and neither does the order of the other
        // entries.
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
