package settings

import android.view.View
import app.start.AppTest
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugTest : AppTest() {
    @Test
    fun edit() {
        val (mobile, user) = Session.newUser()
        backend.addBankFor(mobile, "Maybank", "5140998877")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        Session.idleUntil(3000) { false }
        println("DBG texts=" + Session.texts(profile))
        val edit = Session.open<EditProfileActivity>(Session.clickForIntent(profile, profile.findViewById(R.id.editProfileLayout)!!)!!)
        Session.idleUntil(2000) { false }
        val ids = listOf(R.id.nameEditText, R.id.emailEditText, R.id.mobileEditText, R.id.dobEditText, R.id.genderEditText)
        println("DBG fields=" + ids.map { edit.findViewById<CustomSpinnerEditText>(it)!!.editText!!.text.toString() })
        edit.findViewById<CustomSpinnerEditText>(R.id.nameEditText)!!.editText!!.setText("Renamed Member")
        Session.idleUntil(600) { false }
        edit.findViewById<View>(R.id.updateButton)!!.performClick()
        Session.idleUntil(3000) { false }
        println("DBG errors=" + ids.map { edit.findViewById<CustomSpinnerEditText>(it)!!.error })
        println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " finishing=" + edit.isFinishing)
        println("DBG texts after=" + Session.texts(profile))
    }
}
