/*
 * Tests the products tab, a category's goods list and the goods detail screen under Robolectric
 * against the test server. The tests check rendered rows, the request bodies and query values
 * recorded by server.calls, and which prompts and chats the price, buy and service buttons lead
 * to. tip reads the message of the alert left showing. chatOfTip presses that alert's positive
 * button, and chatStarted then asserts that a P2PMessageActivity started and returns its account
 * extra. Signing in as user 2 or user 1 switches between the unverified prompt and the direct
 * chat.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.obvolia.hengqi.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

/** The 产品 tab, a category's goods list and the goods details, against the backend stand-in. */
public class GoodsScreensTest extends ScreenTest {

  /**
   * Looks a TextView up inside any view, so it works on a list row as well as on a whole screen.
   */
  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /** The message of the prompt on screen, or null. */
  private static String tip() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
  }

  /** Takes the prompt's action and returns the account of the chat it opens. */
  private static String chatOfTip(Activity activity) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    return chatStarted(activity);
  }

  private static String chatStarted(Activity activity) {
    Intent started = waitForStarted(activity);
    assertEquals(P2PMessageActivity.class.getName(), started.getComponent().getClassName());
    return started.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT);
  }

  private static GoodsActivity openGoods(Intent intent) {
    GoodsActivity list = launch(GoodsActivity.class, intent);
    // Waits until rows exist and the loading dialog is hidden again, so the list counts that
    // follow are final.
    assertTrue(waitFor(() -> list.swipeTarget.getChildCount() > 0 && !list.loadingDialog.isShowing()));
    return list;
  }

  private static GoodsDetailActivity openDetail(int goodsId) {
    // GOODS_ID 0 is what the missing-goods test passes.
    return launch(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
        GoodsDetailActivity.class).putExtra("GOODS_ID", goodsId));
  }

  @Test
  public void productsTabShowsGroupsBesideTheirCategoriesOpensOneAndReloadsWhenShownAgain() {
    MainActivity main = launch(MainActivity.class);
    ViewGroup tabs = (ViewGroup) main.bottomNavigationBar.getChildAt(0);
    tabs.getChildAt(1).performClick();
    idle();
    SourceFragment source = main.sourceFragment;
    // The linkage view's first child is the group list; its second child wraps the category list.
    RecyclerView left = (RecyclerView) source.linkage.getChildAt(0);
    RecyclerView right = (RecyclerView) ((ViewGroup) source.linkage.getChildAt(1)).getChildAt(0);
    // Two top-level groups make two rows on the left.
    assertTrue(waitFor(() -> left.getChildCount() == 2));
    assertEquals("产品", source.tvTitle.getText().toString());
    assertEquals("护肤", text(left.getChildAt(0), R.id.left_text));
    // The selected group is drawn white with its indicator visible; the other is grey with its
    // indicator invisible.
    assertEquals(0xFFFFFFFF, ((ColorDrawable) left.getChildAt(0).getBackground()).getColor());
    assertEquals(View.VISIBLE, left.getChildAt(0).findViewById(R.id.indicator).getVisibility());
    assertEquals("食品", text(left.getChildAt(1), R.id.left_text));
    assertEquals(0xFFF2F2F2, ((ColorDrawable) left.getChildAt(1).getBackground()).getColor());
    assertEquals(View.INVISIBLE, left.getChildAt(1).findViewById(R.id.indicator).getVisibility());
    // The right list mixes plain TextView headers, holding a group's name, with category items:
    // child 0 is the first group's header, child 2 is an item and child 3 is the next group's
    // header, six children in all.
    assertEquals(6, right.getChildCount());
    assertEquals("护肤", ((TextView) right.getChildAt(0)).getText().toString());
    assertEquals("精华", text(right.getChildAt(2), R.id.right_text));
    assertEquals("食品", ((TextView) right.getChildAt(3)).getText().toString());
    assertTrue(waitFor(() -> !server.calls("images/cat_tea.png").isEmpty()));

    right.getChildAt(2).performClick();
    Intent started = waitForStarted(main);
    assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());
    // The item at right row 2 is category 12.
    assertEquals(12, started.getIntExtra("CATEGORY_ID", 0));

    // back from the back stack: the view is made again, onCreate is not run again
    ViewGroup container = (ViewGroup) source.rootView.getParent();
    // Calls onDestroyView and onCreateView by hand and puts the new view in the old container,
    // without calling onCreate again.
    source.onDestroyView();
    container.addView(source.onCreateView(main.getLayoutInflater(), container, null));
    // The category is added only after the view is rebuilt, so a third group can appear only if
    // showing the tab again fetches the list anew.
    server.table("categories").add(JsonParser.parseString(
        "{id: 3, pid: 0, categoryName: '家居', categoryImgUrl: ''}"));
    tabs.getChildAt(0).performClick();
    idle();
    tabs.getChildAt(1).performClick();
    idle();
    assertTrue(waitFor(() -> left.getChildCount() == 3));
    assertEquals("家居", text(left.getChildAt(2), R.id.left_text));
    // Two category list requests in total: one for the first showing and one after the tab was
    // shown again.
    assertEquals(2, server.calls("api/goodsSupply/category/list").size());
  }

  @Test
  public void goodsListLoadsTenAtATimeAppendsTheNextPageAndRefreshStartsOver() {
    GoodsActivity list = openGoods(new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class));
    // The loading dialog was shown during the first load.
    assertTrue(ShadowDialog.getShownDialogs().contains(list.loadingDialog));
    assertEquals(10, list.swipeTarget.getChildCount());
    View row = list.swipeTarget.getChildAt(0);
    assertEquals("保湿面霜", text(row, R.id.tv_goods_name));
    // The price is split into a whole part and a ".90" decimal part, and the retail price below it
    // is struck through.
    assertEquals("49", text(row, R.id.tv_goods_money));
    assertEquals(".90", text(row, R.id.tv_goods_money_dot));
    assertEquals("零售价：￥79.84", text(row, R.id.tv_goods_salt_price));
    TextView retail = row.findViewById(R.id.tv_goods_salt_price);
    assertTrue((retail.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    assertEquals(View.VISIBLE, row.findViewById(R.id.tv_tag_new).getVisibility());
    assertEquals(View.GONE, row.findViewById(R.id.tv_tag_self).getVisibility());

    // autoLoadMore asks for the next page; 12 rows in all means the second page held two goods.
    assertTrue(list.swipeToLoadLayout.autoLoadMore());
    assertTrue(waitFor(() -> list.swipeTarget.getChildCount() == 12 && !list.swipeToLoadLayout.isLoading()));
    assertEquals("柠檬蜂蜜茶", text(list.swipeTarget.getChildAt(11), R.id.tv_goods_name));
    // Refreshing goes back to the first ten rows; the third list request carries pageIndex 1 and a
    // null categoryId, since no CATEGORY_ID extra was given.
    assertTrue(list.swipeToLoadLayout.autoRefresh());
    assertTrue(waitFor(() -> list.swipeTarget.getChildCount() == 10 && !list.swipeToLoadLayout.isRefreshing()));
    JsonObject last = server.calls("api/goodsSupply/info/list").get(2).json;
    assertEquals(1, last.get("pageIndex").getAsInt());
    assertTrue(last.get("categoryId").isJsonNull());
  }

  @Test
  public void aCategorysGoodsFollowTheChosenSortOptionAndARowOpensItsDetails() {
    GoodsActivity list = openGoods(new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
        .putExtra("CATEGORY_ID", 11));
    assertEquals(3, list.swipeTarget.getChildCount());
    // The filter options are requested with the category as a query value, not in a JSON body.
    assertEquals("11", server.calls("api/goodsSupply/filterConfig/list").get(0).query.get("categoryId"));
    // Three sort options are laid out, and the second one sorts by sales.
    assertTrue(waitFor(() -> list.llOrderTypes.getChildCount() == 3));
    TextView bySales = (TextView) list.llOrderTypes.getChildAt(1);
    assertEquals("销量", bySales.getText().toString());
    bySales.performClick();
    assertTrue(waitFor(() -> "清爽日霜".equals(text(list.swipeTarget.getChildAt(0), R.id.tv_goods_name))));
    assertEquals(0xFF1E6FD9, ((TextView) list.llOrderTypes.getChildAt(1)).getCurrentTextColor());
    // The second list request carries category 11, orderType 2 and the field name sales.
    JsonObject sent = server.calls("api/goodsSupply/info/list").get(1).json;
    assertEquals(11, sent.get("categoryId").getAsInt());
    assertEquals(2, sent.get("orderType").getAsInt());
    assertEquals("sales", sent.get("orderFieldValue").getAsString());

    list.swipeTarget.getChildAt(0).performClick();
    Intent started = waitForStarted(list);
    assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
    // After sorting, the first row is goods 103.
    assertEquals(103, started.getIntExtra("GOODS_ID", 0));
  }

  @Test
  public void getPriceAsksAnUnverifiedUserToContactServiceAndOpensTheChatForAVerifiedOne() {
    signIn(2);
    GoodsActivity list = openGoods(new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class));
    list.swipeTarget.getChildAt(0).findViewById(R.id.tvGetPrice).performClick();
    idle();
    assertEquals("您的账号尚未认证，请联系客服完成认证", tip());
    // The prompt's positive button opens the chat with customer_service.
    assertEquals("customer_service", chatOfTip(list));

    // After signing in as user 1 on the same open list, the price button opens the chat directly,
    // with no prompt in between.
    signIn(1);
    list.swipeTarget.getChildAt(0).findViewById(R.id.tvGetPrice).performClick();
    assertEquals("customer_service", chatStarted(list));
  }

  @Test
  public void detailsShowTheGoodsItsDescriptionAndItsFirstComment() {
    GoodsDetailActivity detail = openDetail(101);
    assertTrue(waitFor(() -> "保湿面霜".equals(text(detail, R.id.tv_goods_name))));
    assertEquals("商品详情", text(detail, R.id.tv_title));
    assertEquals("49", text(detail, R.id.tv_goods_money));
    assertEquals(".90", text(detail, R.id.tv_goods_money_dot));
    assertEquals("49", text(detail, R.id.tv_goods_money1));
    assertEquals(".90", text(detail, R.id.tv_goods_money_dot1));
    assertEquals("零售价：￥79.84", text(detail, R.id.tv_salt_price));
    assertTrue((detail.tvSaltPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    assertEquals(View.VISIBLE, detail.tvTagFreeShipping.getVisibility());
    assertEquals(View.GONE, detail.tvTagHot.getVisibility());
    assertEquals("库存量24件", text(detail, R.id.tv_stock));
    // The banner starts at 1 of 2, and the indicator moves to 2 when the pager is set to item 1.
    assertEquals("1", text(detail, R.id.tv_banner_indicator));
    assertEquals("/2", text(detail, R.id.tv_banner_count));
    ((ViewPager) detail.mBanner.getChildAt(0)).setCurrentItem(1);
    assertEquals("2", text(detail, R.id.tv_banner_indicator));

    // The description is rendered as Spanned text; its first image span points to an absolute URL
    // built from the server's base URL.
    Spanned content = (Spanned) detail.tvContent.getText();
    assertTrue(content.toString().startsWith("保湿面霜，品质保证。"));
    assertEquals(server.baseUrl() + "images/goods_101_b.png",
        content.getSpans(0, content.length(), ImageSpan.class)[0].getSource());

    // The comment block stays hidden until the comments have loaded.
    assertTrue(waitFor(() -> detail.llGoodsCommentContainer.getVisibility() == View.VISIBLE));
    assertEquals("李女士", text(detail, R.id.riv_goods_comment_uname));
    assertEquals("用了一周，皮肤很水润。", text(detail, R.id.riv_goods_comment_content));
    // The count shows two comments, although only the first one is displayed.
    assertEquals("(2)", text(detail, R.id.tv_comment_count));
    assertFalse(text(detail, R.id.riv_goods_comment_time).isEmpty());
  }

  @Test
  public void aChosenSpecShowsItsPictureIsWrittenWithTheAmountAndBuyingEndsWithTheServiceMessage() {
    GoodsDetailActivity detail = openDetail(101);
    // Waits until both spec labels and the goods name are shown.
    assertTrue(waitFor(() -> detail.labelsView.getChildCount() == 2
        && "保湿面霜".equals(text(detail, R.id.tv_goods_name))));
    click(detail, R.id.tv_btn_buy);
    assertEquals(View.VISIBLE, detail.rlBuyParams.getVisibility());
    click(detail, R.id.tv_select_color);
    // Confirming the panel with no spec chosen only toasts.
    assertTrue(ShadowToast.showedToast("请选择参数"));

    detail.labelsView.getChildAt(1).performClick();
    // Choosing the second label loads that spec's picture, which is told apart by its 56-pixel
    // width.
    assertTrue(waitFor(() -> detail.rivGoodsImg.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) detail.rivGoodsImg.getDrawable()).getBitmap().getWidth() == 56));
    click(detail, R.id.tv_select_color);
    // Confirming shows the chosen spec with amount 1 in parentheses and closes the panel.
    assertEquals("大份装(1)", text(detail, R.id.tv_select_params));
    assertEquals(View.GONE, detail.rlBuyParams.getVisibility());
    // With no user signed in, buying ends in the no-permission prompt, and the cart button gives
    // the same prompt.
    assertEquals("您目前的权限无法购买，请联系客服", tip());
    ShadowAlertDialog.getLatestAlertDialog().dismiss();
    click(detail, R.id.tv_btn_cart);
    assertEquals("您目前的权限无法购买，请联系客服", tip());
    assertEquals("customer_service", chatOfTip(detail));

    // Signed in as user 2, the service icon gives the unverified prompt instead.
    signIn(2);
    click(detail, R.id.ivService);
    assertEquals("您的账号尚未认证，请联系客服完成认证", tip());
  }

  @Test
  public void aMissingGoodsIdToastsAndClosesTheScreenWithoutAsking() {
    // GOODS_ID 0 toasts and finishes the screen without requesting the details.
    GoodsDetailActivity missing = openDetail(0);
    assertTrue(ShadowToast.showedToast("商品不存在"));
    assertTrue(missing.isFinishing());
    assertTrue(server.calls("api/home/goods/details").isEmpty());
  }
}
