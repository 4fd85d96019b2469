/*
 * Class-checked reads of extras from an Intent or Bundle, grouped by key: "OBJECT" for single
 * models, "LIST" for announcement lists, "STRING" for a bundle entry and "ClientCallbackMessenger"
 * for a Messenger.
 */
package app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import com.evneren.master4d.base.SpinnerOutputModel;
import com.evneren.master4d.server.response.Announcements;
import com.evneren.master4d.server.response.GetCommPlanCover;

import java.util.ArrayList;

public final class ParcelableExtras {
   /**
    * Several getters share the "OBJECT" key and differ only in the expected class, so the caller
    * must pick the one matching what the sender stored.
    */
   public static Object getSpinnerModelExtra(Intent intent) {
      return intent.getParcelableExtra("OBJECT", SpinnerOutputModel.class);
   }

   public static Object getStringBundle(Bundle bundle) {
      return bundle.getParcelable("STRING", String.class);
   }

   public static ArrayList getAnnouncementsExtra(Intent intent) {
      return intent.getParcelableArrayListExtra("LIST", Announcements.class);
   }

   public static Object getCommPlanCoverExtra(Intent intent) {
      return intent.getParcelableExtra("OBJECT", GetCommPlanCover.class);
   }

   public static Object getPackageExtra(Intent intent) {
      return intent.getParcelableExtra("OBJECT", com.evneren.master4d.server.response.Package.class);
   }

   public static Object getClientMessengerExtra(Intent intent) {
      return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
   }
}
