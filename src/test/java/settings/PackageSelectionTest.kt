/*
 * Checks the package prompt on MainActivity. A fresh user is flagged on the backend and logged in
 * again so the saved session carries the flag. The dialog's list must then hold three packages;
 * picking "Gold" and proceeding must move the user to rank 2, close the dialog and clear
 * selectPackageFlag.
 */
package settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.intentextras.PackageSelectionDialog
import app.start.AppTest
import com.evneren.master4d.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S14: a member who must choose a package is asked on MainActivity; confirming sends update-package. */
@RunWith(RobolectricTestRunner::class)
class PackageSelectionTest : AppTest() {
    @Test
    fun chosenPackageIsSaved() {
        val (mobile, _) = Session.newUser()
        backend.askPackage(mobile)
        // Session.login saves the user again, so the session now holds the state set on the
        // backend just above.
        Session.login(mobile, "secret1")
        val main = Session.startMain()
        assertTrue(Session.idleUntil { Session.dialog<PackageSelectionDialog>(main.supportFragmentManager) != null })
        val dialog = Session.dialog<PackageSelectionDialog>(main.supportFragmentManager)!!
        val root = dialog.dialog!!.window!!.decorView
        val ranks = root.findViewById<RecyclerView>(R.id.packageRecyclerView)
        assertTrue(Session.idleUntil { ranks.adapter?.itemCount == 3 })
        // Scrolls so the "Gold" row is bound and can be found by its text.
        ranks.scrollToPosition(1)
        assertTrue(Session.idleUntil { "Gold" in Session.texts(root) })
        Session.clickText(root, "Gold")
        // A 600 ms wait between the row click and the proceed click.
        Session.idleUntil(600) { false }
        root.findViewById<View>(R.id.proceedButton).performClick()
        // "Gold" is expected to map to rank 2. The dialog must be gone too, not just the rank
        // saved.
        assertTrue(Session.idleUntil { backend.rankOf(mobile) == 2 && Session.dialog<PackageSelectionDialog>(main.supportFragmentManager) == null })
        assertEquals(false, Session.sessionManager.getUserInfo()!!.selectPackageFlag)
    }
}
