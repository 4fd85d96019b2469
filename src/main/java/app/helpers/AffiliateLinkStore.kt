package app.helpers

import android.content.Context
import com.evneren.master4d.module.authenticate.model.AffiliateLinkModel
import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2

class AffiliateLinkStore(private val context: Context) {

    // Subject holding the latest affiliate link data
    val affiliateLinks: a_2<AffiliateLinkModel> = a_2.create()
}
