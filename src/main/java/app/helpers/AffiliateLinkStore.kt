package app.helpers

import android.content.Context
import com.evneren.master4d.module.authenticate.model.AffiliateLinkModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

class AffiliateLinkStore(private val context: Context) {

    // Subject holding the latest affiliate link data
    val affiliateLinks: BehaviorSubject<AffiliateLinkModel> = BehaviorSubject.create()
}
