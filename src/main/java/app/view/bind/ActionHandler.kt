package app.view.bind

import android.database.sqlite.SQLiteDatabase
import app.databinding.FormBinding
import app.databinding.FormSpinnerBinding
import app.databinding.GatewayFormBinding
import app.databinding.NestedContainerBinding
import app.databinding.PagerContentBinding
import app.databinding.SpinnerFormBinding
import app.memberreport.AffiliateGroupDialogFragment
import app.ui2.HistoryFragment
import app.ui2.TelcoGatewayFragment
import app.util.toValidateLabel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.util.ValidateModel

/**
 * Applies emitted values to bound views, chains two handlers and
 * attaches stored metadata to loaded events.
 */
class ActionHandler(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val target: Any?) : io.reactivex.rxjava3.functions.Consumer<Any?>, ic.a_2.a_3<Any?>, m9.k_2.a_2<Any?, Any?> {

    override fun accept(t: Any?) {
        val activeModule = target
        val binding = owner
        // kind selects both the binding type and the owner type. A mismatch throws
        // ClassCastException. Kind 2 and any kind outside 0 to 5 fall to the toolbar branch, where
        // t must be a string resource id.
        when(kind) {
            0 -> {
                (binding as SpinnerFormBinding).apply {
                    (activeModule as AddNewMemberActivity)
                    secondSpinner.setValidateLabel(activeModule.toValidateLabel(t as ValidateModel))
                }
            }
            1 -> {
                (binding as FormBinding).apply {
                    (activeModule as AffiliateGroupDialogFragment)
                    thirdInput.setValidateLabel(activeModule.requireContext().toValidateLabel(t as ValidateModel))
                }
            }
            // Clears both date fields and resets both selected values to empty strings.
            3 -> {
                (binding as PagerContentBinding).apply {
                    (activeModule as HistoryFragment)
                    t as Unit
                    firstPage.fromDateInput.setText("")
                    activeModule.selectedFromDate.onNext("")
                    firstPage.toDateInput.setText("")
                    activeModule.selectedToDate.onNext("")
                }
            }
            4 -> {
                (binding as GatewayFormBinding).apply {
                    (activeModule as TelcoGatewayFragment)
                    spinnerFour.setValidateLabel(activeModule.requireContext().toValidateLabel(t as ValidateModel))
                }
            }
            5 -> {
                (binding as FormSpinnerBinding).apply {
                    (activeModule as RegisterActivity)
                    spinnerFour.setValidateLabel(activeModule.getActivityContext().toValidateLabel(t as ValidateModel))
                }
            }
            else -> (binding as NestedContainerBinding).apply {
                (activeModule as SpinnerPickerActivity)
                includedFooter.toolbar.title = activeModule.getString(t as Int)
            }
        }
    }

    /**
     * The provider goes to owner first, then to target.
     */
    override fun b(provider: ic.b_2<Any?>) {
        val first = owner as ic.a_2.a_3<Any?>
        val second = target as ic.a_2.a_3<Any?>
        first.b(provider)
        second.b(provider)
    }

    /**
     * Loads entries for the current event, tops up from other events to the limit, then attaches
     * stored metadata.
     */
    override fun apply(input: Any?): Any? {
        val source = owner as m9.k_2
        val currentEntry = target as f9.j_2
        val globalEntries = input as SQLiteDatabase
        val eventPublisher = source.d
        val publicEntries = source.p(globalEntries, currentEntry, eventPublisher.c())
        // The current event is skipped because it was loaded above. Each further query asks only
        // for what is left. For example, with a limit of 100 and 60 already loaded, the next query
        // asks for 40.
        for (event in c9.d_2.values()) {
            if (event == currentEntry.c) {
                continue
            }
            val remainingCount = eventPublisher.c() - publicEntries.size
            // Stops once the limit is reached.
            if (remainingCount <= 0) {
                break
            }
            publicEntries.addAll(source.p(globalEntries, currentEntry.onNext(event), remainingCount))
        }
        val onReceiveEventMetadata = HashMap<Long, MutableSet<m9.k_2.b_2>>()
        // Builds a clause such as "event_id IN (4,7,9)" from the collected entry ids.
        val stringBuilder = StringBuilder("event_id IN (")
        for (i in 0 until publicEntries.size) {
            stringBuilder.append((publicEntries[i] as m9.e_2).b())
            if (i < publicEntries.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder.append(')')
        val cursor = globalEntries.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Groups metadata rows by event id.
                var metadata = onReceiveEventMetadata[id]
                if (metadata == null) {
                    metadata = HashSet<m9.k_2.b_2>()
                    onReceiveEventMetadata[id] = metadata
                }
                metadata.add(m9.k_2.b_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close()
        }
        val iterator = publicEntries.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next() as m9.e_2
            // Entries without metadata stay as they are.
            if (!onReceiveEventMetadata.containsKey(item.b())) {
                continue
            }
            val filterBuilder = item.a().m()
            for (data in onReceiveEventMetadata[item.b()]!!) {
                filterBuilder.a(data.a, data.b)
            }
            // The entry is replaced at the same position, so the order of the list is kept.
            iterator.set(m9.b_2(item.b(), item.c(), filterBuilder.b()))
        }
        return publicEntries
    }
}
