/*
 * Reads affiliate-group, history-detail and custom-bet models from an Intent, all under the same
 * "OBJECT" key, plus an Article list from a Bundle under "LIST". The caller must request the class
 * that was actually stored, or the result is null.
 */
package app.intentextras;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.master4d.module.affiliate.model.AffiliateGroupModel;
import com.evneren.master4d.module.wallet.model.HistoryDetailBottomModel;
import com.evneren.master4d.server.body.CustomPlaceBetParam;
import com.evneren.master4d.server.response.Article;

import java.util.ArrayList;

public final class ModelExtras {
    public static Object readAffiliateGroup(Intent i) {
        return i.getParcelableExtra("OBJECT", AffiliateGroupModel.class);
    }

    /**
     * The Bundle counterpart of the Intent-based list reader, and it shares the same "LIST" key.
     */
    public static ArrayList readArticleList(Bundle b) {
        return b.getParcelableArrayList("LIST", Article.class);
    }

    public static Object readHistoryDetail(Intent i) {
        return i.getParcelableExtra("OBJECT", HistoryDetailBottomModel.class);
    }

    public static Object readCustomPlaceBet(Intent i) {
        return i.getParcelableExtra("OBJECT", CustomPlaceBetParam.class);
    }
}
