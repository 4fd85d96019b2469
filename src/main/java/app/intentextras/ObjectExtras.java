/*
 * Reads six model types from Intents or Bundles, and every one of them sits under the single
 * "OBJECT" key, so one screen's extra can only hold one of these models at a time. Each reader
 * passes the expected class to the typed getter and returns null when the key is missing or the
 * stored class differs.
 */
package app.intentextras;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.master4d.base.BottomDialogWebViewModel;
import com.evneren.master4d.server.response.AData;
import com.evneren.master4d.server.response.Announcements;
import com.evneren.master4d.server.response.AppVersionCover;
import com.evneren.master4d.server.response.BetTwoData;
import com.evneren.master4d.server.response.BonusCommission;

public final class ObjectExtras {
    public static Object readAppVersionCover(Intent i) {
        return i.getParcelableExtra("OBJECT", AppVersionCover.class);
    }

    public static Object readAData(Bundle b) {
        return b.getParcelable("OBJECT", AData.class);
    }

    public static Object readBonusCommission(Intent i) {
        return i.getParcelableExtra("OBJECT", BonusCommission.class);
    }

    public static Object readAnnouncements(Bundle b) {
        return b.getParcelable("OBJECT", Announcements.class);
    }

    public static Object readBetTwoData(Intent i) {
        return i.getParcelableExtra("OBJECT", BetTwoData.class);
    }

    public static Object readBottomDialogWebViewModel(Intent i) {
        return i.getParcelableExtra("OBJECT", BottomDialogWebViewModel.class);
    }
}
