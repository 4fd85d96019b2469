/*
 * Covers the profile screen reached from MainActivity's profile icon. The first test checks the
 * member's details and then presses each row in turn: copy username, picture chooser, edit screen,
 * add-bank dialog, package rank dialog, and remove bank. After removing the bank, the empty-bank
 * row must lead to the withdraw screen. The opened helpers press a view and pick the matching
 * started intent from the activity's queue. The second test feeds loading states straight into the
 * view model and checks that no loading dialog is left.
 */
package settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.navigation.PackageRankFragment
import app.start.AppTest
import app.ui3.DisplayState
import app.ui3.LottieLoadingDialogFragment
import app.ui2.AddBankDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S1 and the package rank of S14: the profile screen, reached from MainActivity's profile icon. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * Timeout in milliseconds for every poll in this class.
     */
    private val wait = 20_000L

    /** Clicks [view] and waits for the screen the app opens that [match]es, passing over any other opened before. */
    private fun opened(from: Activity, view: View, match: (Intent) -> Boolean): Intent {
        // Drains intents queued by earlier clicks, so a stale one is never returned as the answer.
        while (shadowOf(from).nextStartedActivity != null) Unit
        view.performClick()
        var hit: Intent? = null
        // generateSequence pops queued intents until none is left; firstOrNull skips, and so
        // consumes, non-matching ones. The hit is kept for the return.
        assertTrue(Session.idleUntil(wait) { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull(match)?.also { hit = it } != null })
        return hit!!
    }

    /**
     * Matches by the started component's class name.
     */
    private fun opened(from: Activity, view: View, screen: Class<*>) = opened(from, view) { it.component?.className == screen.name }

    @Test
    fun profileShowsTheMemberAndEachRowReachesItsAction() {
        val (mobile, user) = Session.newUser()
        // Gives the profile a bank row, so the add, remove and empty-bank paths can all be
        // reached.
        backend.addBankFor(mobile, "Maybank", "5140998877")
        val main = Session.startMain()
        val profile = Session.open<ProfileActivity>(opened(main, main.findViewById(R.id.profileImageView), ProfileActivity::class.java))
        val username = profile.findViewById<TextView>(R.id.usernameTextView)
        val shown = listOf(user.user!!.name!!, "$mobile@t.test", mobile, "Silver", "Maybank", "5140998877")
        // The failure message lists what the screen did show. The username is compared on its own
        // TextView.
        assertTrue("profile shows ${Session.texts(profile)}", Session.idleUntil(wait) { Session.texts(profile).containsAll(shown) && username.text.toString() == user.username })

        // username: copied to the clipboard
        profile.findViewById<View>(R.id.usernameLinearLayout).performClick()
        val clipboard = profile.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(Session.idleUntil(wait) { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == user.username })
        // profile image: the picture chooser
        val chooser = opened(profile, profile.findViewById(R.id.topLayout)) { it.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the GET_CONTENT request in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // edit: the edit screen
        opened(profile, profile.findViewById(R.id.editProfileLayout), EditProfileActivity::class.java)
        // add bank: the add-bank dialog
        profile.findViewById<View>(R.id.addBankLinearLayout).performClick()
        assertTrue(Session.idleUntil(wait) { Session.dialog<AddBankDialogFragment>(profile.supportFragmentManager) != null })
        // Dismissed so the next row press is not made under an open dialog.
        Session.dialog<AddBankDialogFragment>(profile.supportFragmentManager)!!.dismiss()
        // package rank: the rank details
        profile.findViewById<View>(R.id.packageRankTextView).performClick()
        assertTrue(Session.idleUntil(wait) { Session.dialog<PackageRankFragment>(profile.supportFragmentManager) != null })
        Session.dialog<PackageRankFragment>(profile.supportFragmentManager)!!.dismiss()
        // remove bank: gone from the stand-in, and the screen then links to the withdraw screen
        profile.findViewById<View>(R.id.removeBankLayout).performClick()
        // Removal must show on the backend and also switch the screen to its empty-bank layout.
        assertTrue(Session.idleUntil(wait) { backend.banksOf(mobile).isEmpty() && profile.findViewById<View>(R.id.emptyBankLayout).visibility == View.VISIBLE })
        opened(profile, profile.findViewById(R.id.emptyBankLayout), WithdrawActivity::class.java)
    }

    @Test
    fun twoLoadingStatesInARowLeaveNoLoadingDialogOnceTheContentShows() {
        Session.newUser()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Lets the screen's own first load finish, so it cannot interleave with the states pushed
        // below.
        Session.idleUntil(1500) { false }
        // Two loading states in a row, then content; afterwards no LottieLoadingDialogFragment may
        // remain in the fragment manager.
        profile.viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        profile.viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        profile.viewModel.loadStatus.onNext(DisplayState.SHOW_CONTENT)
        Session.idleUntil(500) { false }
        assertTrue(profile.supportFragmentManager.fragments.none { it is LottieLoadingDialogFragment })
    }
}
