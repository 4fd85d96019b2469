/*
 * Inflates one page per entry of packages and fills that page's single text view from the entry;
 * the adapter holds no state beyond the list and host it is given.
 */
package app.intentextras

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Package
import com.google.android.material.textview.MaterialTextView

/**
 * The package selection dialog's pager: one page per package of the chosen rank, showing its name
 * and its rebate label.
 */
class PackagePagerAdapter(
    val host: Fragment,
    val packages: ArrayList<Package?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_package_info, parent, false)
        // Pages are made to fill the pager whatever size the item layout declares.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = packages[position]
        // A null package, or its null fields, are dropped before joining: name "Gold" with a null
        // label shows just "Gold", both present show two lines, and a null entry shows empty text.
        holder.itemView.findViewById<MaterialTextView>(R.id.infoTextView).text =
            listOfNotNull(item?.name, item?.displayRebateLabel).joinToString("\n")
    }
}
