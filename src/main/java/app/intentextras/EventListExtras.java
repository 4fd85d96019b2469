/*
 * Reads an EventProduct from a Bundle under "OBJECT", or an Article list from an Intent under
 * "LIST", returning null when the key is absent.
 */
package app.intentextras;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.master4d.server.response.Article;
import com.evneren.master4d.server.response.EventProduct;

import java.util.ArrayList;

public final class EventListExtras {
    public static Object readEventProduct(Bundle b) {
        return b.getParcelable("OBJECT", EventProduct.class);
    }

    /**
     * The raw ArrayList hides the Article element type, so callers cast the elements themselves.
     */
    public static ArrayList readArticleList(Intent i) {
        return i.getParcelableArrayListExtra("LIST", Article.class);
    }
}
