/*
 * More typed extra readers: "OBJECT" for the package info, referral user, spinner provider and
 * re-bet models, plus "BOOLEAN" for a flag; each returns the platform getter's result unchanged,
 * including null when the key is absent.
 */
package app.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.master4d.base.SpinnerProviderModel;
import com.evneren.master4d.server.response.GetPackageInfoCover;
import com.evneren.master4d.server.response.ReBetCover;
import com.evneren.master4d.server.response.ReferralUser;

public final class ResponseExtras {
   public static Object getBooleanExtra(Intent intent) {
      return intent.getParcelableExtra("BOOLEAN", Boolean.class);
   }

   public static Object getPackageInfoCoverBundle(Bundle bundle) {
      return bundle.getParcelable("OBJECT", GetPackageInfoCover.class);
   }

   public static Object getReferralUserExtra(Intent intent) {
      return intent.getParcelableExtra("OBJECT", ReferralUser.class);
   }

   public static Object getSpinnerProviderExtra(Intent intent) {
      return intent.getParcelableExtra("OBJECT", SpinnerProviderModel.class);
   }

   public static Object getReBetCoverExtra(Intent intent) {
      return intent.getParcelableExtra("OBJECT", ReBetCover.class);
   }
}
