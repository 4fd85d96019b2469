package settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.navigation.PackageRankFragment
import app.start.AppTest
import app.ui2.AddBankDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S1 and the package rank of S14: the profile screen, reached from MainActivity's profile icon. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    @Test
    fun profileShowsTheMemberAndEachRowReachesItsAction() {
        val (mobile, user) = Session.newUser()
        backend.addBankFor(mobile, "Maybank", "5140998877")
        val main = Session.startMain()
        val intent = Session.clickForIntent(main, main.findViewById(R.id.profileImageView))!!
        assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
        val profile = Session.open<ProfileActivity>(intent)
        assertTrue(Session.idleUntil { Session.texts(profile).containsAll(listOf("Silver", "Maybank")) })
        assertTrue(Session.texts(profile).containsAll(listOf(user.user!!.name, "$mobile@t.test", mobile)))
        val username = profile.findViewById<TextView>(R.id.usernameTextView).text.toString()
        assertEquals(user.username, username)

        // username: copied to the clipboard
        profile.findViewById<View>(R.id.usernameLinearLayout).performClick()
        Session.idleUntil(1000) { false }
        val clip = (profile.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(username, clip.getItemAt(0).text.toString())
        // profile image: the picture chooser
        val chooser = Session.clickForIntent(profile, profile.findViewById(R.id.topLayout))!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // edit: the edit screen with the member
        val edit = Session.clickForIntent(profile, profile.findViewById(R.id.editProfileLayout))!!
        assertEquals(EditProfileActivity::class.java.name, edit.component!!.className)
        // add bank: the add-bank dialog
        profile.findViewById<View>(R.id.addBankLinearLayout).performClick()
        assertTrue(Session.idleUntil { Session.dialog<AddBankDialogFragment>(profile.supportFragmentManager) != null })
        Session.dialog<AddBankDialogFragment>(profile.supportFragmentManager)!!.dismiss()
        // package rank: the rank details
        profile.findViewById<View>(R.id.packageRankTextView).performClick()
        assertTrue(Session.idleUntil { Session.dialog<PackageRankFragment>(profile.supportFragmentManager) != null })
        Session.dialog<PackageRankFragment>(profile.supportFragmentManager)!!.dismiss()
        // remove bank: gone from the stand-in, and the screen then links to the withdraw screen
        profile.findViewById<View>(R.id.removeBankLayout).performClick()
        assertTrue(Session.idleUntil { backend.banksOf(mobile).isEmpty() && profile.findViewById<View>(R.id.emptyBankLayout).visibility == View.VISIBLE })
        val withdraw = Session.clickForIntent(profile, profile.findViewById(R.id.emptyBankLayout))!!
        assertEquals(WithdrawActivity::class.java.name, withdraw.component!!.className)
        assertNotNull(shadowOf(profile))
    }
}
