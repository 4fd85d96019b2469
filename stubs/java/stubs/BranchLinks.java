/*
 * Stand-in for Branch's deep-link resolution; not Branch.
 *
 * Branch cannot reach its servers here, so its session init never answers. This plays that part for a referral link:
 * it hands the link's control parameters ($ref_code, $affiliate_group_id) to the app's own Branch init callback
 * (BetEventConsumer.handleBranchInit, as SplashScreenActivity registers it) with the app's AffiliateLinkStore.
 * From there on the app's own code runs.
 */
package stubs;

import app.bet.listener.BetEventConsumer;
import app.helpers.AffiliateLinkStore;
import io.branch.referral.util.LinkProperties;
import org.koin.java.KoinJavaComponent;

public final class BranchLinks {
    private BranchLinks() { }

    /** Answers the app's Branch session as Branch does for a referral link with this ref code and affiliate group. */
    public static void open(String refCode, String affiliateGroupId) {
        LinkProperties link = new LinkProperties().setChannel("referral").addControlParameter("$ref_code", refCode);
        if (affiliateGroupId != null) link.addControlParameter("$affiliate_group_id", affiliateGroupId);
        AffiliateLinkStore store = KoinJavaComponent.get(AffiliateLinkStore.class);
        new BetEventConsumer(store, 0).handleBranchInit(null, link, null);
    }
}
