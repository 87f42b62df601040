package com.lanletix.ttk;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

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
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A screen recreated after a turn keeps the pages its fragment manager restored and adds none twice. */
public class TurnTest extends AppTest {

    @Test
    public void turnedScreensKeepOneSetOfPages() {
        signIn("13800000001", "123456");
        turn(HomeActivity.class, R.id.fl_container, 5);
        turn(BuyContractActivity.class, R.id.fl_container, 1);
        turn(MyContractActivity.class, R.id.fl_container, 1);
        turn(ContractDetailActivity.class, R.id.fl_container, 1);
        turn(MyContributionActivity.class, R.id.fl_container, 1);
        turn(DiscoverListActivity.class, R.id.fl_container, 1);
        turn(CoinPickerActivity.class, R.id.fl_container, 1);
        turn(OrderRecordActivity.class, R.id.fl_container, 1);
        turn(RelatedDetailsActivity.class, R.id.related_details_frame, 1);
        turn(CommentActivity.class, R.id.comment_frame_layout, 1);
        turn(LogisticsActivity.class, R.id.fl_container, 1);
        turn(AddressManagerActivity.class, R.id.fl_container, 1);
    }

    private static void turn(Class<? extends Activity> screen, int container, int pages) {
        Activity turned = Robolectric.buildActivity(screen).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getSimpleName(), pages, ((ViewGroup) turned.findViewById(container)).getChildCount());
    }
}
