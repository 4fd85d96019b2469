/*
 * Reads typed Parcelable extras under fixed keys from an Intent or Bundle using the class-typed
 * getters. "OBJECT" is shared by several model types, so the caller must know which type was
 * stored; a missing key gives null, and each result is returned as a plain Object.
 */
package app.intentextras;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.master4d.module.authenticate.model.AffiliateLinkModel;
import com.evneren.master4d.server.response.Article;
import com.evneren.master4d.server.response.EventProduct;

public final class AffiliateExtras {
    public static Object readAffiliateLink(Intent i) {
        return i.getParcelableExtra("OBJECT", AffiliateLinkModel.class);
    }

    public static Object readArticle(Bundle b) {
        return b.getParcelable("OBJECT", Article.class);
    }

    public static Object readEventProduct(Intent i) {
        return i.getParcelableExtra("OBJECT", EventProduct.class);
    }

    public static Object readInt(Bundle b) {
        return b.getParcelable("INT", Integer.class);
    }
}
