/*
 * Keeps a title TextView in step with a ViewPager2: whenever a page is selected, the title is
 * rebuilt from a string resource and the name of the package at that page's position.
 */
package app.navigation;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.PackageRankBinding;

import com.evneren.master4d.R;

import java.util.ArrayList;

public final class PackagePageChangeCallback extends ViewPager2.OnPageChangeCallback {
   public final PackageRankBinding binding;
   public final PackageRankFragment context;
   public final ArrayList<com.evneren.master4d.server.response.Package> packages;

   public PackagePageChangeCallback(PackageRankBinding binding, PackageRankFragment context, ArrayList<com.evneren.master4d.server.response.Package> packages) {
      this.binding = binding;
      this.context = context;
      this.packages = packages;
   }

   @Override
   public final void onPageSelected(int position) {
      TextView textView = this.binding.titleTextView;
      PackageRankFragment fragment = this.context;
      ArrayList<com.evneren.master4d.server.response.Package> packageList = this.packages;
      // position indexes packages directly, so the list must hold one entry per page; a null entry
      // leaves the format argument null instead of failing.
      com.evneren.master4d.server.response.Package selected = packageList.get(position);
      Object[] formatArgs = new Object[]{null};
      if (selected != null) {
         String name = selected.getName();
         formatArgs[0] = name;
      }

      String text = fragment.getString(R.string.package_details_with_value, formatArgs);
      textView.setText(text);
   }
}
