/*
 * Tests for the wallet, the recharge pages and the bean exchange dialog. Each test logs in its own
 * account and arranges that account's BackendState fields while holding the state's lock. It then
 * starts a screen and polls with runUntil until the view, a toast or the account itself shows the
 * expected result. The account objects returned by accountByPhone are the ones the backend
 * changes, so fields such as orders, coin and bean are read straight after the app's request has
 * been answered.
 */
package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.dialog2.ConverseBeanDialog;
import com.zenroro.club.sv.my.activity.MyWalletActivity;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WalletTest extends MeScreens {

    /** Job 49: the wallet shows the balances and the history that /wallet/record lists. */
    @Test
    public void walletShowsBalanceAndHistory() {
        // The account is looked up after login, and the later assertions read this same object as
        // the backend updates it.
        login("13800004901");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004901");
        // The arranged fields are written while holding the state object's monitor, as the other
        // tests here do, so a request served at the same moment does not see a half-arranged
        // account.
        synchronized (BACKEND.state()) {
            me.gold = 77;
            // Both entries are inserted at index 0, so the 抢红包 entry added next ends up ahead of
            // this one; each coin value carries its own sign.
            me.walletLog.add(0, java.util.Map.of("msg", "送礼物", "timeline", "2026-12-01 10:00:00", "coin", "-10"));
            me.walletLog.add(0, java.util.Map.of("msg", "抢红包", "timeline", "2026-12-01 11:00:00", "coin", "+15"));
        }
        MyWalletActivity wallet = start(MyWalletActivity.class);
        TextView gold = wallet.findViewById(R.id.recharge_my_gold_num);
        assertTrue(runUntil(() -> "77".equals(gold.getText().toString()), 5000));
        // The first argument is the failure message, so a history that never shows up reports
        // every text that was on screen.
        assertTrue(texts(wallet.getWindow().getDecorView()).toString(), runUntil(() -> texts(wallet.getWindow().getDecorView()).contains("送礼物"), 5000));
        // each row shows one sign
        assertTrue(texts(wallet.getWindow().getDecorView()).containsAll(java.util.List.of("+15能量", "-10能量")));
    }

    /** Job 50: a recharge through Alipay makes an order that the billing stand-in leaves unpaid; no coins arrive. */
    @Test
    public void alipayRechargeComesBackUnpaid() {
        login("13800004902");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004902");
        RechargeActivity recharge = start(RechargeActivity.class);
        GridView grid = recharge.findViewById(R.id.recharge_grid);
        // Polls until the adapter holds the amounts loaded for the grid, so that child 1 exists
        // before it is clicked.
        assertTrue(runUntil(() -> grid.getAdapter().getCount() > 0, 5000));
        reachable(grid.getChildAt(1));
        // Position 1 with id 1 chooses the second amount shown; reachable first makes sure that
        // row is laid out.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        tap(recharge.findViewById(R.id.payNowTv));
        assertTrue(runUntil(() -> toastIs("订单支付失败"), 5000));
        // Exactly one order was made, it is marked unpaid, and the coin balance stays at 0.
        assertEquals(1, me.orders.size());
        assertEquals(Boolean.FALSE, me.orders.get(0).get("paid"));
        assertEquals(0, me.coin);
    }

    /** Job 50: the quick recharge dialog pays its first amount through Alipay, which comes back unpaid too. */
    @Test
    public void quickRechargeComesBackUnpaid() {
        login("13800005001");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005001");
        RechargeDialogActivity dialog = start(RechargeDialogActivity.class);
        TextView money = dialog.findViewById(R.id.left_btn_money);
        // Waiting for "¥6" on the left button means the dialog's amounts have loaded and the first
        // one is in place.
        assertTrue(runUntil(() -> "¥6".equals(money.getText().toString()), 5000));
        tap(dialog.findViewById(R.id.left_btn_menu));
        assertTrue(runUntil(() -> toastIs("订单支付失败"), 5000));
        // The order's price is kept as the string "6", matching the ¥6 on the button that was
        // tapped.
        assertEquals("6", me.orders.get(0).get("price"));
        assertEquals(Boolean.FALSE, me.orders.get(0).get("paid"));
        assertEquals(0, me.coin);
    }

    /** The quick recharge, opened again for another gift's scenario, hands that scenario on to the full recharge page. */
    @Test
    public void quickRechargeOpenedAgainKeepsTheNewScenario() {
        login("13800005002");
        // The activity is set up with the first scenario, then receives a second intent while
        // running. Only a screen that reads the newer intent can pass "gift_second" on to the full
        // recharge page.
        RechargeDialogActivity dialog = org.robolectric.Robolectric.buildActivity(RechargeDialogActivity.class,
                RechargeDialogActivity.createIntent(app(), "gift_first", 0)).setup()
                .newIntent(RechargeDialogActivity.createIntent(app(), "gift_second", 0)).get();
        tap(dialog.findViewById(R.id.rechargemoney_menu));
        // next returns the intent that started RechargeActivity, and the scenario travels in its
        // "scenario" extra.
        assertEquals("gift_second", next(RechargeActivity.class, 3000).getStringExtra("scenario"));
    }

    /** Job 50's rule: paying with no amount chosen asks for one and makes no order. */
    @Test
    public void payWithoutAmountAsksForOne() {
        login("13800004903");
        RechargeActivity recharge = start(RechargeActivity.class);
        GridView grid = recharge.findViewById(R.id.recharge_grid);
        // Counting laid-out children, not adapter items, waits until the amounts are really on
        // screen before pay is tapped with none chosen.
        assertTrue(runUntil(() -> grid.getChildCount() > 0, 5000)); // the amounts show, none chosen
        tap(recharge.findViewById(R.id.payNowTv));
        assertTrue(runUntil(() -> toastIs("请选择充值金额"), 2000));
        // The account is looked up again here because no reference was kept; an empty order list
        // shows that no request for an order was made.
        assertTrue(BACKEND.state().accountByPhone("13800004903").orders.isEmpty());
    }

    /** Job 51: love-beans exchanged in ConverseBeanDialog become coins. */
    @Test
    public void beansExchangeForCoins() {
        login("13800005101");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005101");
        synchronized (BACKEND.state()) {
            me.bean = 100;
        }
        RechargeActivity recharge = start(RechargeActivity.class);
        // The top-right text of the recharge page opens the exchange dialog.
        tap(recharge.findViewById(R.id.top_right_text));
        // Polls because the dialog may appear only after the page has loaded; it must be a
        // ConverseBeanDialog and be showing.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConverseBeanDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.numEdt)).setText("40");
        tap(dialog.findViewById(R.id.submitTv));
        // Exchanging 40 of the 100 beans gives 40 coins, one for one, and leaves 100 − 40 = 60
        // beans.
        assertTrue(runUntil(() -> me.coin == 40, 5000));
        assertEquals(60, me.bean);
    }

    /** The exchange preview shows the whole amount that ten million beans buy. */
    @Test
    public void exchangePreviewShowsALargeAmountWhole() {
        login("13800005102");
        RechargeActivity recharge = start(RechargeActivity.class);
        tap(recharge.findViewById(R.id.top_right_text));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConverseBeanDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.numEdt)).setText("10000000");
        // No polling happens between setting the text and reading the preview, so the preview is
        // updated as the text changes. Ten million beans preview as the full "10000000", one for
        // one.
        assertEquals("可兑换10000000能量", ((TextView) dialog.findViewById(R.id.enableConverseTv)).getText().toString());
    }
}
