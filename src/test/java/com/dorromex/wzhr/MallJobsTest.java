/*
 * Drives the points-mall screens under Robolectric. Each test launches an activity, taps its
 * views, takes the next started intent from the Harness queue and opens that intent as the
 * following screen. The private steps build the shared paths. fromMy signs a job seeker in and
 * taps a My-tab entry. details opens the second commodity of the mall list, and affirm continues
 * through the exchange dialog to order confirmation. refreshStops checks that a refresh layout
 * settles. Tests check titles, fixed row counts, visibility toggles and which activity class each
 * tap starts. fromMy is the only step here that reads a backend table, to store a login token.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Integral.*;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** I1-I8: the points mall, whose screens show their own fixed lists and lead to each other. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends Harness {

    @Test
    public void i1_browse() {
        // The mall is reached through the My tab, so the token fromMy stored is in preferences
        // when it opens; open asserts the intent names IntegralMallActivity before building it.
        IntegralMallActivity mall = open(fromMy(R.id.rl_integral_mall), IntegralMallActivity.class);
        assertEquals("积分商城", text(mall, R.id.tv_head_title));
        // row() scrolls position 0 into view and idles before the holder is read, so the title
        // check works on a list that has not been laid out yet.
        assertEquals("专区名称  0", text(row(mall, R.id.rv_mall_type, 0), R.id.tv_mall_type_title));
        // count returns -1 while the list has no adapter, so 10 also proves the adapter was set by
        // the time launch's setup() returned.
        assertEquals(10, count(mall, R.id.xr_mall_commodity));
        // fills needs the row as wide as the list and a picture with a drawable, catching rows
        // that lay out collapsed or load no image.
        fills(mall, R.id.xr_mall_commodity, 0, R.id.iv_mall_commodity_pic);
        // Both the refresh and the load-more indicator must be back at RefreshState.None within
        // the three seconds of looper time each gets.
        refreshStops(mall, R.id.srl_mall_commodity);
        // The click goes to the inner rl_mall_commodity view of the row, not the row itself;
        // next() then only takes the intent without launching details.
        row(mall, R.id.xr_mall_commodity, 0).findViewById(R.id.rl_mall_commodity).performClick();
        assertEquals(CommodityDetailsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void i2_search() {
        // Launched directly rather than through the My tab, so this test stores no token; Harness
        // cleared the preferences before it.
        IntegralMallActivity mall = launch(IntegralMallActivity.class);
        click(mall, R.id.rl_mall_search);
        MallSearchActivity search = open(next(), MallSearchActivity.class);
        // Searching with the field still empty must start nothing (next() is null) and only toast.
        click(search, R.id.tv_search_commodity);
        assertNull(next());
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Here the row views themselves are clicked; row() scrolls each position into view and
        // idles first, so findViewHolderForAdapterPosition has a holder to return.
        row(search, R.id.rv_integral_search, 4).performClick();
        row(search, R.id.rv_type_search, 2).performClick();
        assertEquals("休闲娱乐2", text(search, R.id.ed_search_commodity));
        click(search, R.id.tv_search_commodity);
        SearchResultActivity result = open(next(), SearchResultActivity.class);
        // Seven results for the chosen text; fills then checks that the first lays out full width
        // with its picture.
        assertEquals(7, count(result, R.id.rv_result));
        fills(result, R.id.rv_result, 0, R.id.iv_result_pic);
        click(result, R.id.ll_search_result_score);
        // Tapping the score sort must change that label's text colour to exactly this ARGB value.
        assertEquals(0xFFFE8000, ((TextView) result.findViewById(R.id.tv_search_result_score)).getCurrentTextColor());
        click(result, R.id.ll_search_result_screen);
        // The filter panel opens on its own tab and must be GONE, not just INVISIBLE, after
        // confirming.
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_screen).getVisibility());
        click(result, R.id.button_sure_screen);
        assertEquals(View.GONE, result.findViewById(R.id.rl_screen).getVisibility());
        refreshStops(result, R.id.result_srl);
        row(result, R.id.rv_result, 0).performClick();
        assertEquals(CommodityDetailsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void i3_details() {
        CommodityDetailsActivity details = details();
        assertEquals("商品详情", text(details, R.id.tv_head_title));
        Banner banner = details.findViewById(R.id.banner_commodity);
        assertEquals(5, banner.getRealCount());
        // Five banner images; setCurrentItem(3, false) jumps without animation, and idle() lets
        // the page callback update the counter, which must then read 3/5.
        banner.setCurrentItem(3, false);
        idle();
        assertEquals("3/5", text(details, R.id.tv_banner_size));
        // Tapping the banner picture opens a preview dialog; its content root's first child is a
        // RecyclerView holding the same five images.
        details.findViewById(R.id.iv_commodity_banner_pic).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals(5, ((RecyclerView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getItemCount());
        // Six rows in rv_parity_price_commodity; tapping one starts another
        // CommodityDetailsActivity, so this screen opens itself.
        assertEquals(6, count(details, R.id.rv_parity_price_commodity));
        row(details, R.id.rv_parity_price_commodity, 0).performClick();
        assertEquals(CommodityDetailsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void i4_exchangeAndConfirm() {
        CommodityDetailsActivity details = details();
        // exchange returns the root view of the showing dialog, so its children can be found by
        // id.
        View dialog = exchange(details);
        ViewGroup styles = dialog.findViewById(R.id.style_flow);
        // Style child 1 wraps a text view that reads the second colour; child 0 is checked when
        // the dialog opens.
        assertEquals("黑色", ((TextView) ((ViewGroup) styles.getChildAt(1)).getChildAt(0)).getText().toString());
        assertTrue(((Checkable) styles.getChildAt(0)).isChecked());
        // Choosing tv_all_price hides the points line, and the confirmation it leads to shows the
        // pay-type row while its points line stays GONE.
        dialog.findViewById(R.id.tv_all_price).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_exchange_integral).getVisibility());
        dialog.findViewById(R.id.button_exchange_srue).performClick();
        OrderAffirmActivity affirm = open(next(), OrderAffirmActivity.class);
        assertEquals("订单确认", text(affirm, R.id.tv_head_title));
        assertEquals(View.VISIBLE, affirm.findViewById(R.id.rl_pay_type).getVisibility());
        assertEquals(View.GONE, affirm.findViewById(R.id.tv_affirm_integral).getVisibility());
        // A dialog opened again shows points only, and that is what it sends.
        exchange(details).findViewById(R.id.button_exchange_srue).performClick();
        // The second dialog is confirmed without choosing tv_all_price, so the pay-type row is
        // GONE and the points unit label shows.
        affirm = open(next(), OrderAffirmActivity.class);
        assertEquals(View.GONE, affirm.findViewById(R.id.rl_pay_type).getVisibility());
        assertEquals("积分", text(affirm, R.id.tv_affirm_unit_integral));
    }

    @Test
    public void i5_addresses() {
        // affirm() walks mall, details and the exchange dialog, so each test that needs
        // confirmation starts from a fresh chain of screens.
        click(affirm(), R.id.rl_select_consignee_address);
        SelectConsigneeAddressActivity select = open(next(), SelectConsigneeAddressActivity.class);
        assertEquals("地址管理", text(select, R.id.tv_head_title));
        assertEquals(2, count(select, R.id.rv_address));
        refreshStops(select, R.id.srl_address);
        // Row 1 is selected through its ll_ck_address container, and the check box inside must
        // follow that click.
        View address = row(select, R.id.rv_address, 1);
        address.findViewById(R.id.ll_ck_address).performClick();
        assertTrue(((CheckBox) address.findViewById(R.id.cb_select_address)).isChecked());
        click(select, R.id.button_add_address);
        Intent add = next();
        // AddAddressActivity shares the address-management title, and its ll_add_ck_address
        // container toggles its own check box.
        AddAddressActivity form = open(add, AddAddressActivity.class);
        assertEquals("地址管理", text(form, R.id.tv_head_title));
        click(form, R.id.ll_add_ck_address);
        assertTrue(((CheckBox) form.findViewById(R.id.cb_add_select_address)).isChecked());
    }

    @Test
    public void i6_invoice() {
        click(affirm(), R.id.rl_invoice);
        OpenInvoiceActivity invoice = open(next(), OpenInvoiceActivity.class);
        assertEquals("发票", text(invoice, R.id.tv_head_title));
        // The dedicated-invoice block starts GONE, appears on its button and hides again on the
        // ordinary button, so the two buttons switch one block.
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_dedicated_invoice).getVisibility());
        click(invoice, R.id.button_dedicated_invoice);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.ll_dedicated_invoice).getVisibility());
        click(invoice, R.id.button_ordinary_invoice);
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_dedicated_invoice).getVisibility());
    }

    @Test
    public void i7_cashierAndResult() {
        OrderAffirmActivity affirm = affirm();
        click(affirm, R.id.button_submit_order);
        // Submitting both starts the cashier and finishes the confirmation screen.
        Intent submit = next();
        assertTrue(affirm.isFinishing());
        SubmitOrderActivity cashier = open(submit, SubmitOrderActivity.class);
        assertEquals("收银台", text(cashier, R.id.tv_head_title));
        // The countdown text is read once; two seconds of looper time must change it, so it ticks
        // on the main looper, not on wall time.
        String left = text(cashier, R.id.tv_order_pay_time);
        assertTrue(left, left.startsWith("请您在提交订单30分钟内支付,剩余支付时间:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(left, text(cashier, R.id.tv_order_pay_time));
        // Thirty more minutes of looper time run the countdown out, and the cashier must finish
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(cashier.isFinishing());
        // The same submit intent opens a new cashier because the first has finished; paying starts
        // the result screen and finishes this cashier.
        cashier = open(submit, SubmitOrderActivity.class);
        click(cashier, R.id.button_order_pay);
        PayFebackActivity result = open(next(), PayFebackActivity.class);
        assertTrue(cashier.isFinishing());
        assertEquals("支付成功", text(result, R.id.tv_pay_feback));
    }

    @Test
    public void i8_ordersByStatus() {
        IntegralOrderActivity orders = open(fromMy(R.id.rl_integral_order), IntegralOrderActivity.class);
        assertEquals("订单中心", text(orders, R.id.tv_head_title));
        refreshStops(orders, R.id.order_all_srl);
        int[] tabs = {R.id.rl_order_all, R.id.rl_order_payment, R.id.rl_order_unreceiving, R.id.rl_order_finish, R.id.rl_order_abolish};
        int[] lists = {R.id.order_all_srl, R.id.order_payment_srl, R.id.order_unreceiving_srl, R.id.order_finish_srl, R.id.order_abolish_srl};
        String[] tags = {"OrderAll", "OrderPayment", "OrderUnreceiving", "OrderFinish", "OrderAbolish"};
        // Tabs 1 to 4 are tapped in order, and each tap must hide the fragment of the tab before
        // it, found by tag in the activity's fragment manager.
        for (int t = 1; t < 5; t++) {
            click(orders, tabs[t]);
            assertTrue(orders.getSupportFragmentManager().findFragmentByTag(tags[t - 1]).isHidden());
        }
        // Three seconds of looper time let any refresh started as tabs were shown run out before
        // the second sweep reads states.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second sweep runs from the last tab back to the first; each tap must leave its
        // list's refresh layout idle, its own fragment shown and the other four hidden.
        for (int t = 4; t >= 0; t--) {
            click(orders, tabs[t]);
            assertEquals(RefreshState.None, ((SmartRefreshLayout) orders.findViewById(lists[t])).getState());
            for (int o = 0; o < 5; o++)
                assertEquals(o != t, orders.getSupportFragmentManager().findFragmentByTag(tags[o]).isHidden());
        }
        // The sweep ends on tab 0, so the all-orders list is showing, with three orders.
        assertEquals(3, count(orders, R.id.rv_order_all));
        View order = row(orders, R.id.rv_order_all, 0);
        // Cancel only opens a confirm dialog, read through dialogText; that dialog is left open
        // while the row's check button is tapped next.
        order.findViewById(R.id.button_order_cancel).performClick();
        assertEquals("确定取消订单么？", dialogText(R.id.tv_sure_tip));
        order.findViewById(R.id.button_order_check).performClick();
        OrderDetailsActivity details = open(next(), OrderDetailsActivity.class);
        assertEquals("订单详情", text(details, R.id.tv_head_title));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_order_details_finish).getVisibility());
    }

    // ---- the steps the jobs share ----

    /** A signed-in job seeker opens the My tab and taps one of its entries. */
    private Intent fromMy(int entry) {
        // Logs in the first persons row and stores the token before launch, so the main screen
        // starts signed in.
        SharedPreferencesUtils.put("token", backend.login(backend.table("persons").get(0)));
        PersonMainActivity main = launch(PersonMainActivity.class);
        // Switching to My may start screens of its own; the loop that follows drains them so
        // next() after the entry tap returns only that entry's screen.
        click(main, R.id.ll_person_my);
        while (next() != null) ;
        click(main, entry);
        return next();
    }

    private CommodityDetailsActivity details() {
        IntegralMallActivity mall = launch(IntegralMallActivity.class);
        // details() always opens the second commodity of the mall list, and open asserts it is a
        // CommodityDetailsActivity.
        row(mall, R.id.xr_mall_commodity, 1).performClick();
        return open(next(), CommodityDetailsActivity.class);
    }

    private OrderAffirmActivity affirm() {
        CommodityDetailsActivity details = details();
        exchange(details).findViewById(R.id.button_exchange_srue).performClick();
        return open(next(), OrderAffirmActivity.class);
    }

    /** Taps "立即兑换" and returns the content of the exchange dialog. */
    private static View exchange(CommodityDetailsActivity details) {
        click(details, R.id.button_exchange_commodity);
        // getLatestDialog gives the most recently created dialog, so it has to be read straight
        // after the click, before anything else builds one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // getRootView climbs from the confirm button to the dialog window's root, giving the whole
        // dialog content for id lookups.
        return dialog.findViewById(R.id.button_exchange_srue).getRootView();
    }

    /** Pulls to refresh and to load more: each indicator closes again. */
    private static void refreshStops(Activity a, int id) {
        SmartRefreshLayout srl = a.findViewById(id);
        // autoRefresh returns whether it started a refresh; true is required so the later state
        // check covers a refresh that actually ran.
        assertTrue(srl.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, srl.getState());
        assertTrue(srl.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, srl.getState());
    }
}
