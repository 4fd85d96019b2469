/*
 * Typed lookups of parcelables stored under "OBJECT" and "LIST" in an Intent or Bundle; each
 * passes the expected class to the Android class-checked getter and returns its result as is.
 */
package app.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.master4d.server.response.Announcements;
import com.evneren.master4d.server.response.GetPackageInfoCover;

import java.util.ArrayList;

public final class PackageExtras {
   public static Object getPackageInfoCoverExtra(Intent intent) {
      return intent.getParcelableExtra("OBJECT", GetPackageInfoCover.class);
   }

   public static Object getPackageBundle(Bundle bundle) {
      return bundle.getParcelable("OBJECT", com.evneren.master4d.server.response.Package.class);
   }

   public static ArrayList getAnnouncementsBundle(Bundle bundle) {
      return bundle.getParcelableArrayList("LIST", Announcements.class);
   }
}
