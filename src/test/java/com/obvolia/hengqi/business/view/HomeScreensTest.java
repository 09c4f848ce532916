/*
 * Drives the home tab, the top-goods list and the keyword screen against the test backend
 * `server`, then checks what each screen renders and what request bodies it sent. Each test
 * launches a screen, waits until its lists reach the expected child counts, then clicks rows to
 * confirm which activity starts and with which extras. The `request` helper reads back the JSON
 * body of a recorded call, so page indexes, list types and search words can be asserted
 * afterwards.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.obvolia.hengqi.R;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

public class HomeScreensTest extends ScreenTest {
  /**
   * Returns the JSON body of the index-th call to the path, counting from zero in the order the
   * calls were recorded; an index past the recorded calls fails the test through the list's
   * out-of-bounds exception.
   */
  private JsonObject request(String path, int index) {
    List<BackendServer.Call> calls = server.calls(path);
    return calls.get(index).json;
  }

  @Test
  public void homeShowsBannersCategoriesAndRecommendedGoodsThatOpenTheirScreens() {
    MainActivity main = launch(MainActivity.class);
    HomeFragment home = main.homeFragment;
    // All three counts must hold at once because goods, categories and banners arrive separately;
    // the banner is checked by its adapter's real count.
    assertTrue(waitFor(() -> home.llGoods.getChildCount() == 6 && home.rvCategories.getChildCount() == 3
        && home.banner.getAdapter().getRealCount() == 2));
    // The home screen asks for recommended goods with type 1, while the top-goods screen below is
    // launched with type 0.
    assertEquals(1, request("api/home/goodsRecommend/list", 0).get("type").getAsInt());
    assertEquals("保湿面霜", ((TextView) home.llGoods.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
    home.llGoods.getChildAt(1).performClick();
    // The second goods row carries id 103, so its click starts a screen with that GOODS_ID; the
    // default 0 would mean the extra was missing.
    assertEquals(103, waitForStarted(main).getIntExtra("GOODS_ID", 0));
    home.rvCategories.getChildAt(0).performClick();
    Intent goods = waitForStarted(main);
    assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
    assertEquals(1, goods.getIntExtra("CATEGORY_ID", 0));
    // The third category cell is the "more" entry: it starts no activity but swaps the home
    // fragment for the source fragment, and idle() lets that fragment change run before the hidden
    // states are checked.
    assertEquals("更多", ((TextView) home.rvCategories.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
    home.rvCategories.getChildAt(2).performClick();
    idle();
    assertTrue(home.isHidden());
    assertFalse(main.sourceFragment.isHidden());
  }

  @Test
  public void homeEntriesOpenTopGoodsAndKeywordSearch() {
    MainActivity main = launch(MainActivity.class);
    // Both header buttons start activities directly, so each click is followed by reading the
    // started intent.
    click(main, R.id.tv_btn_recommend);
    assertEquals(GoodsTopActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
    click(main, R.id.tv_btn_keywords);
    assertEquals(KeywordsActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
  }

  @Test
  public void topGoodsPageRefreshAndOpenTheDetail() {
    String path = "api/home/goodsRecommend/list";
    // TYPE 0 is passed so the check on the first request can confirm the extra is forwarded as the
    // list type.
    GoodsTopActivity top = launch(GoodsTopActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), GoodsTopActivity.class).putExtra("TYPE", 0));
    // The first page gives ten rows; loading more appends the two rows of page two for twelve, and
    // a refresh makes a third call that restarts the list with ten rows.
    assertTrue(waitFor(() -> top.swipeTarget.getChildCount() == 10));
    assertEquals(1, request(path, 0).get("pageIndex").getAsInt());
    assertEquals(0, request(path, 0).get("type").getAsInt());
    top.swipeToLoadLayout.autoLoadMore();
    assertTrue(waitFor(() -> top.swipeTarget.getChildCount() == 12));
    assertEquals(2, request(path, 1).get("pageIndex").getAsInt());
    top.swipeToLoadLayout.autoRefresh();
    assertTrue(waitFor(() -> server.calls(path).size() == 3 && top.swipeTarget.getChildCount() == 10));
    top.swipeTarget.getChildAt(1).performClick();
    assertEquals(102, waitForStarted(top).getIntExtra("GOODS_ID", 0));
  }

  @Test
  public void keywordsLoadInPagesAndASearchReplacesThemWithTheQueryHighlighted() {
    String path = "api/mine/keyword/list";
    KeywordsActivity keywords = launch(KeywordsActivity.class);
    // Keywords come fifteen on the first page and twenty after loading more.
    assertTrue(waitFor(() -> keywords.swipeTarget.getChildCount() == 15));
    keywords.swipeToLoadLayout.autoLoadMore();
    assertTrue(waitFor(() -> keywords.swipeTarget.getChildCount() == 20));
    assertEquals(2, request(path, 1).get("pageIndex").getAsInt());
    type(keywords, R.id.et_keywords, "霜");
    // Only the key-up of Enter is dispatched, and the search starts at once, which the immediate
    // isLoading check relies on.
    keywords.etKeywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    assertTrue(keywords.isLoading());
    assertTrue(waitFor(() -> !keywords.isLoading()));
    assertEquals(6, keywords.swipeTarget.getChildCount());
    assertEquals("霜", request(path, 2).get("keyword").getAsString());
    Spanned name = (Spanned) ((TextView) keywords.swipeTarget.getChildAt(0).findViewById(R.id.tv_keyword)).getText();
    assertEquals("保湿面霜", name.toString());
    // The query character is the fourth of the four-character name, so the span over positions 3
    // to 4 must carry the highlight colour.
    ForegroundColorSpan[] spans = name.getSpans(3, 4, ForegroundColorSpan.class);
    assertEquals(0xFFFF3366, spans[0].getForegroundColor());
    // A word with no match must empty the list instead of leaving the previous results.
    type(keywords, R.id.et_keywords, "无此词");
    keywords.etKeywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    assertTrue(waitFor(() -> !keywords.isLoading()));
    assertEquals(0, keywords.swipeTarget.getChildCount());
  }

  @Test
  public void copyPutsTheKeywordOnTheClipboard() {
    KeywordsActivity keywords = launch(KeywordsActivity.class);
    assertTrue(waitFor(() -> keywords.swipeTarget.getChildCount() == 15));
    // Copy is taken from the second row, so the clipboard must hold that row's keyword and a
    // success toast must show.
    keywords.swipeTarget.getChildAt(1).findViewById(R.id.tv_btn_copy).performClick();
    ClipboardManager clipboard = (ClipboardManager) keywords.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("修护晚霜", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertTrue(ShadowToast.showedToast("复制成功"));
  }
}
