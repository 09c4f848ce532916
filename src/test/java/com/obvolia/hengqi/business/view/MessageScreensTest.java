/*
 * Covers the quote tab's message list, the paged notice screen with its read states, the chat
 * history screen and the coupon claim flow. The helpers share the test backend's tables: notices
 * and noticeReads decide which titles show in the unread or read colour, and hasRead scans
 * noticeReads to check what a screen wrote back. openTab signs a user in, launches the main
 * activity and selects a bottom tab, while openNotices launches the notice screen and waits for
 * its first page of ten. Paging tests follow the same order: first page, load more, then refresh
 * back to page one.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.core.chat.launcher.ChatLauncher;
import app.util.PrefsUtils;
import app.util.TimeUtils;
import com.client.app.widget.dialog.ReceiveSuccessDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.NoticeEntity;
import com.obvolia.hengqi.service.MessageService;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

public class MessageScreensTest extends ScreenTest {
  /**
   * Title text colours the notice rows use for unread and read notices, parsed once and compared
   * with a row's current colour.
   */
  private static final int UNREAD = Color.parseColor("#474747");
  private static final int READ = Color.parseColor("#DDDDDD");

  /**
   * Looks up a view inside the laid-out child at the given position; only laid-out rows exist, so
   * position must be below the list's child count.
   */
  private static TextView row(RecyclerView list, int position, int id) {
    return list.getChildAt(position).findViewById(id);
  }

  private static String rowText(RecyclerView list, int position, int id) {
    return row(list, position, id).getText().toString();
  }

  /**
   * Logs out first so an earlier session does not leave the wrong account active; idle() lets the
   * tab switch finish before the caller reads its fragment.
   */
  private MainActivity openTab(int userId, int tab) {
    NimUIKit.logout();
    signIn(userId);
    MainActivity main = launch(MainActivity.class);
    ((ViewGroup) main.bottomNavigationBar.getChildAt(0)).getChildAt(tab).performClick();
    idle();
    return main;
  }

  /**
   * Scans every noticeReads row and returns true only when both the user and the notice id match,
   * so a read by another user does not count.
   */
  private boolean hasRead(int userId, int noticeId) {
    for (JsonElement row : server.table("noticeReads")) {
      JsonObject read = row.getAsJsonObject();
      if (read.get("userId").getAsInt() == userId && read.get("noticeId").getAsInt() == noticeId) {
        return true;
      }
    }
    return false;
  }

  /**
   * Waits on the loaded notices rather than on the views, so callers can index both the data list
   * and the rows.
   */
  private MessageActivity openNotices(int userId) {
    signIn(userId);
    MessageActivity screen = launch(MessageActivity.class);
    assertTrue(waitFor(() -> screen.notices.size() == 10));
    return screen;
  }

  @Test
  public void quoteTabShowsTheLatestNoticeAndChatAndRefreshesOnNewUnread() {
    MainActivity main = openTab(1, 2);
    RecyclerView rows = main.messageCenterFragment.swipeTarget;
    // Row 0 shows the latest notice and row 1 the latest chat message; both are waited on because
    // they load from separate requests.
    assertTrue(waitFor(() -> rowText(rows, 0, R.id.tv_msg_content).equals("系统升级通知")
        && rowText(rows, 1, R.id.tv_msg_content).equals("收到，今天下午发货。")));
    assertEquals("2026-12-12 09:00", rowText(rows, 0, R.id.tv_time));

    // A new message from the service account is stored with the current time, then the unread
    // broadcast makes the tab reload, so row 1 shows it with the just-now label.
    JsonObject message = new JsonObject();
    message.addProperty("appUserId", 1);
    message.addProperty("send", ChatLauncher.SERVICE_ACCOUNT);
    message.addProperty("content", "新的报价已发送");
    message.addProperty("formatTime", System.currentTimeMillis());
    server.table("customerMessages").add(message);
    LocalBroadcastManager.getInstance(main)
        .sendBroadcast(new Intent(MessageService.UNCHECK_MESSAGE_ACTION));
    assertTrue(waitFor(() -> rowText(rows, 1, R.id.tv_msg_content).equals("新的报价已发送")));
    assertEquals("刚刚", rowText(rows, 1, R.id.tv_time));

    // The notice row opens the notice list and the chat row opens the full chat history.
    rows.getChildAt(0).performClick();
    assertEquals(MessageActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    rows.getChildAt(1).performClick();
    assertEquals(AllMessageActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void noticesComePageByPageWithTheirReadState() {
    MessageActivity screen = openNotices(1);
    assertEquals("系统升级通知", rowText(screen.swipeTarget, 0, R.id.tvTitle));
    // The first notice has no read row for user 1, so its title uses the unread colour.
    assertEquals(UNREAD, row(screen.swipeTarget, 0, R.id.tvTitle).getCurrentTextColor());

    screen.refreshLayout.autoLoadMore();
    // Loading more appends the two notices of page two; the last, at index 11, is already read and
    // uses the read colour.
    assertTrue(waitFor(() -> screen.notices.size() == 12 && !screen.refreshLayout.isLoading()));
    assertEquals("隐私政策更新", rowText(screen.swipeTarget, 11, R.id.tvTitle));
    assertEquals(READ, row(screen.swipeTarget, 11, R.id.tvTitle).getCurrentTextColor());

    screen.refreshLayout.autoRefresh();
    assertTrue(waitFor(() -> !screen.refreshLayout.isRefreshing()));
    assertEquals(10, screen.notices.size());
    // The refresh is the third call to the notice list and asks for page index 1 again, leaving
    // ten notices.
    assertEquals(1, server.calls("api/notification/query/getNotification").get(2).intParam("pageIndex", 0));
  }

  @Test
  public void tappingANoticeMarksItReadAndOpensItsPage() {
    MessageActivity screen = openNotices(1);
    // The entity is kept before the click because the test later waits for the screen to set
    // status 1 on this same object.
    NoticeEntity.NoticeListEntity notice = screen.notices.get(4);
    screen.swipeTarget.getChildAt(4).performClick();
    Intent page = waitForStarted(screen);
    assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    // Notices open in the web view with an empty url, handing over their content and title as
    // extras instead.
    assertEquals("", page.getStringExtra("url"));
    assertEquals(notice.getContent(), page.getStringExtra("content"));
    assertEquals(notice.getTitle(), page.getStringExtra("title"));

    assertTrue(waitFor(() -> notice.getStatus() == 1));
    assertTrue(hasRead(1, notice.getId()));
    // Only the tapped row turns to the read colour; its neighbour keeps the unread one.
    assertEquals(READ, row(screen.swipeTarget, 4, R.id.tvTitle).getCurrentTextColor());
    assertEquals(UNREAD, row(screen.swipeTarget, 3, R.id.tvTitle).getCurrentTextColor());
  }

  @Test
  public void clearUnreadMarksEveryNoticeRead() {
    MessageActivity screen = openNotices(2);
    // The title's right button clears unread for user 2 only: read rows for notices 1 and 12 show
    // it reached the first and last notice, while user 1 gains no read row.
    click(screen, R.id.tv_right);
    assertTrue(waitForToast("清除成功"));
    for (int i = 0; i < 10; i++) {
      assertEquals(READ, row(screen.swipeTarget, i, R.id.tvTitle).getCurrentTextColor());
    }
    assertTrue(hasRead(2, 1) && hasRead(2, 12));
    assertEquals(false, hasRead(1, 1));
  }

  @Test
  public void anExpiredSessionLogsOutFromTheNotices() {
    // Only a USER_ID is stored, without signIn, so the backend rejects the session and the screen
    // toasts and starts the login screen.
    PrefsUtils.putInt("USER_ID", 1);
    MessageActivity screen = launch(MessageActivity.class);
    assertTrue(waitForToast("登录已过期，请重新登录"));
    assertEquals(Login1Activity.class.getName(), waitForStarted(screen).getComponent().getClassName());
  }

  @Test
  public void chatHistoryShowsMineRightAndOthersLeftPageByPage() {
    signIn(1);
    // Logging the UI kit in as account 1 lets the adapter put the user's own messages on the right
    // and the service account's on the left.
    NimUIKit.loginSuccess("1");
    AllMessageActivity screen = launch(AllMessageActivity.class);
    assertTrue(waitFor(() -> screen.messageList.size() == 10));
    View theirs = screen.swipeTarget.getChildAt(0);
    assertEquals(View.VISIBLE, theirs.findViewById(R.id.llLeftContent).getVisibility());
    assertEquals(View.GONE, theirs.findViewById(R.id.llRightContent).getVisibility());
    assertEquals(ChatLauncher.SERVICE_ACCOUNT, rowText(screen.swipeTarget, 0, R.id.tvLeftName));
    assertEquals("收到，今天下午发货。", rowText(screen.swipeTarget, 0, R.id.tvLeftContent));
    // The left time is compared with formatTimeAgo of the same timestamp, so the test does not
    // depend on the current clock.
    assertEquals(TimeUtils.formatTimeAgo(1797451200000L), rowText(screen.swipeTarget, 0, R.id.tvLeftTime));
    View mine = screen.swipeTarget.getChildAt(1);
    assertEquals(View.VISIBLE, mine.findViewById(R.id.llRightContent).getVisibility());
    assertEquals(View.GONE, mine.findViewById(R.id.llLeftContent).getVisibility());
    assertEquals("我", rowText(screen.swipeTarget, 1, R.id.tvRightName));
    assertEquals("好的，我下单了。", rowText(screen.swipeTarget, 1, R.id.tvRightContent));

    screen.swipeToLoadLayout.autoLoadMore();
    // Loading more brings the two oldest messages for twelve; a refresh returns to ten.
    assertTrue(waitFor(() -> screen.messageList.size() == 12 && !screen.swipeToLoadLayout.isLoading()));
    assertEquals("你好，请问这款面霜还有货吗？", rowText(screen.swipeTarget, 11, R.id.tvRightContent));
    screen.swipeToLoadLayout.autoRefresh();
    assertTrue(waitFor(() -> !screen.swipeToLoadLayout.isRefreshing()));
    assertEquals(10, screen.messageList.size());
    // A refresh whose response has null data must leave the list empty rather than keep the old
    // rows.
    server.breakNext("im/historyMsg/openApi/customerSee/list", "{\"code\":200,\"data\":null}");
    screen.swipeToLoadLayout.autoRefresh();
    assertTrue(waitFor(() -> !screen.swipeToLoadLayout.isRefreshing()));
    assertEquals(0, screen.swipeTarget.getChildCount());
  }

  @Test
  public void anEmptyCouponCodeSendsNothing() {
    CouponActivity screen = launch(CouponActivity.class);
    // A code of only spaces counts as empty, so the toast shows and no claim request reaches the
    // backend.
    type(screen, R.id.edtCoupon, "  ");
    click(screen, R.id.btnReceive);
    assertTrue(ShadowToast.showedToast("请输入优惠券码"));
    assertTrue(server.calls("im/imCoupon/receive/coupon").isEmpty());
  }

  @Test
  public void aClaimedCouponOpensTheChatAndShowsOnTheMyTabOnce() {
    // The My tab is opened first so the test can check it reacts to the claim without being
    // reopened.
    MyFragment my = openTab(1, 4).myFragment;
    CouponActivity screen = launch(CouponActivity.class);
    type(screen, R.id.edtCoupon, "HQ50");
    click(screen, R.id.btnReceive);
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveSuccessDialog));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Advances the main looper by four seconds so the success dialog's delayed close runs, after
    // which the coupon screen has finished and started the chat.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertTrue(!dialog.isShowing() && screen.isFinishing());
    Intent chat = shadowOf(screen).getNextStartedActivity();
    assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(ChatLauncher.SERVICE_ACCOUNT, chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    // The chat opens with a first message naming the claimed coupon and its code.
    assertEquals("老师您好，我已领取50元优惠券，优惠券码:HQ50",
        chat.getStringExtra(P2PMessageActivity.EXTRA_FIRST_MESSAGE));
    // The My tab shows the coupon amount after the claim.
    assertTrue(waitFor(() -> my.clayoutCoupon.getVisibility() == View.VISIBLE));
    assertEquals("50元", my.tvCoupon.getText().toString());

    // Claiming the same code a second time is refused with an already-claimed toast.
    CouponActivity again = launch(CouponActivity.class);
    type(again, R.id.edtCoupon, "HQ50");
    click(again, R.id.btnReceive);
    assertTrue(waitForToast("该优惠券已领取"));
  }
}
