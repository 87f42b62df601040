/*
 * Signs in once, then checks for each screen that, after it is recreated, the given container
 * holds the expected number of fragments the fragment manager restored. The home screen expects
 * five pages and every other screen expects one. Each call passes the activity class, a null
 * intent, the container id and that count to assertPagesAfterTurn.
 */
package com.lanletix.ttk;

import com.lanletix.ttk.mvp.c2c.view.OrderRecordActivity;
import com.lanletix.ttk.mvp.c2c.view.RelatedDetailsActivity;
import com.lanletix.ttk.mvp.contribution.view.MyContributionActivity;
import com.lanletix.ttk.mvp.discover.view.DiscoverListActivity;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.mall.address.view.AddressManagerActivity;
import com.lanletix.ttk.mvp.mall.goods.view.CommentActivity;
import com.lanletix.ttk.mvp.mall.order.view.LogisticsActivity;
import com.lanletix.ttk.mvp.mining.view.BuyContractActivity;
import com.lanletix.ttk.mvp.mining.view.ContractDetailActivity;
import com.lanletix.ttk.mvp.mining.view.MyContractActivity;
import com.lanletix.ttk.mvp.wallet.view.CoinPickerActivity;

import org.junit.Test;

/** A screen recreated after a turn keeps the pages its fragment manager restored and adds none twice. */
public class TurnTest extends AppTest {

    @Test
    public void turnedScreensKeepOneSetOfPages() {
        signIn("13800000001", "123456");
        // The home screen is the only one here expected to hold five pages in its container.
        assertPagesAfterTurn(HomeActivity.class, null, R.id.fl_container, 5);
        assertPagesAfterTurn(BuyContractActivity.class, null, R.id.fl_container, 1);
        assertPagesAfterTurn(MyContractActivity.class, null, R.id.fl_container, 1);
        assertPagesAfterTurn(ContractDetailActivity.class, null, R.id.fl_container, 1);
        assertPagesAfterTurn(MyContributionActivity.class, null, R.id.fl_container, 1);
        assertPagesAfterTurn(DiscoverListActivity.class, null, R.id.fl_container, 1);
        assertPagesAfterTurn(CoinPickerActivity.class, null, R.id.fl_container, 1);
        assertPagesAfterTurn(OrderRecordActivity.class, null, R.id.fl_container, 1);
        // These two screens keep their page in their own container id instead of fl_container, so
        // the count is read from that container.
        assertPagesAfterTurn(RelatedDetailsActivity.class, null, R.id.related_details_frame, 1);
        assertPagesAfterTurn(CommentActivity.class, null, R.id.comment_frame_layout, 1);
        assertPagesAfterTurn(LogisticsActivity.class, null, R.id.fl_container, 1);
        assertPagesAfterTurn(AddressManagerActivity.class, null, R.id.fl_container, 1);
    }
}
