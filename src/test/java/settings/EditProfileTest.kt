/*
 * Tests the edit-profile screen, which is opened from a live ProfileActivity and writes back to
 * it. openEdit registers a fresh user, waits for the profile to show the user's name, opens the
 * edit row's intent and waits until the form is prefilled. Each test then edits the form, presses
 * update, and checks the error text or the profile activity that stays alive underneath.
 */
package settings

import app.start.AppTest
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** S2: edit profile, from the profile screen's edit row; the profile shows the change. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : AppTest() {
    /**
     * Set by openEdit. The tests read the registered name and email from it.
     */
    private lateinit var user: com.evneren.master4d.server.response.UserCover

    private fun openEdit(): Pair<ProfileActivity, EditProfileActivity> {
        user = Session.newUser().second
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertTrue(Session.idleUntil { user.user!!.name in Session.texts(profile) })
        val edit = Session.open<EditProfileActivity>(Session.clickForIntent(profile, profile.findViewById(R.id.editProfileLayout))!!)
        // Waiting for the prefilled name keeps the form's own fill from landing after, and
        // overwriting, the text a test sets.
        assertTrue(Session.idleUntil { field(edit, R.id.nameEditText).editText!!.text.toString() == user.user!!.name })
        return profile to edit
    }

    private fun field(edit: EditProfileActivity, id: Int) = edit.findViewById<CustomSpinnerEditText>(id)

    @Test
    fun savedNameShowsOnTheProfile() {
        val (profile, edit) = openEdit()
        field(edit, R.id.nameEditText).editText!!.setText("Renamed Member")
        edit.findViewById<android.view.View>(R.id.updateButton).performClick()
        assertTrue(Session.idleUntil { "Renamed Member" in Session.texts(profile) })
    }

    @Test
    fun blankNameIsRefusedOnTheFirstPressAndTheFormKeepsTheSavedName() {
        val (profile, edit) = openEdit()
        val name = field(edit, R.id.nameEditText)
        name.editText!!.setText("")
        edit.findViewById<android.view.View>(R.id.updateButton).performClick()
        // The error must be exactly the name_is_required string, not just any error.
        assertTrue(Session.idleUntil { name.error?.toString() == edit.getString(R.string.name_is_required) })
        // A plain 600 ms wait, since the condition never holds, so the second update press is not
        // too close to the first.
        Session.idleUntil(600) { false }
        name.editText!!.setText("Kept Name")
        edit.findViewById<android.view.View>(R.id.updateButton).performClick()
        assertTrue(Session.idleUntil { "Kept Name" in Session.texts(profile) })
        // One more second passes, and the field must still hold the saved name rather than being
        // reset by a reload.
        Session.idleUntil(1000) { false }
        assertEquals("Kept Name", name.editText!!.text.toString())
    }

    @Test
    fun blankNameAndEmailAreRefused() {
        val (profile, edit) = openEdit()
        field(edit, R.id.nameEditText).editText!!.setText("")
        field(edit, R.id.emailEditText).editText!!.setText("")
        edit.findViewById<android.view.View>(R.id.updateButton).performClick()
        assertTrue(Session.idleUntil { field(edit, R.id.nameEditText).error != null && field(edit, R.id.emailEditText).error != null })
        Session.idleUntil(1000) { false }
        // After a second the profile still shows the registered email, so nothing from the refused
        // form was saved.
        assertTrue(user.user!!.email in Session.texts(profile))
    }
}
