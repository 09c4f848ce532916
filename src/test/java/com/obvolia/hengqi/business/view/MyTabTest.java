/*
 * Tests the My tab fragment and the screens it opens, sharing the main activity and fragment
 * between helpers and assertions through the main and my fields. openMyTab must run first in each
 * test that uses them: it signs in, waits for the config to be stored, selects the fifth tab and
 * waits until four menus and the user are loaded. The user info and text editor screens are driven
 * by hand, with results passed back through receiveResult, so the tab's reaction to an edit can be
 * checked without real navigation. Settings and user info are started for a result, the other rows
 * plainly.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import app.util.PrefsUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.preview.PreviewActivity;
import com.obvolia.hengqi.service.MessageService;
import java.io.File;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

public class MyTabTest extends ScreenTest {
  /**
   * Set by openMyTab and read by the tests after it; null until then.
   */
  private MainActivity main;
  private MyFragment my;

  private void openMyTab(int userId) {
    signIn(userId);
    main = launch(MainActivity.class);
    assertTrue(waitFor(() -> !PrefsUtils.getString("CONFIG_INFO", "").isEmpty()));
    ((ViewGroup) main.bottomNavigationBar.getChildAt(0)).getChildAt(4).performClick();
    idle();
    my = main.myFragment;
    // Both conditions are waited on because menus and user info come from separate requests.
    assertTrue(waitFor(() -> my.rvMenus.getChildCount() == 4 && my.user != null));
  }

  /**
   * Peeks rather than takes the started intent so it stays in main's queue; the phone test later
   * passes it back to main as the finished request.
   */
  private UserInfoActivity openUserInfo() {
    openMyTab(1);
    my.tvPhone.performClick();
    idle();
    return launch(UserInfoActivity.class, shadowOf(main).peekNextStartedActivity());
  }

  /**
   * Returns zero while the view holds no bitmap, so waitFor can poll until the decoded picture
   * arrives.
   */
  private static int bitmapWidth(ImageView view) {
    return view.getDrawable() instanceof BitmapDrawable
        ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
  }

  @Test
  public void headerMenusAndConfigRowsComeFromTheBackend() {
    // Setting the backend user's telephone before opening makes the header show it and the saved
    // USER_INFO contain it.
    server.user(1).addProperty("telephone", "13800000001");
    openMyTab(1);
    assertEquals("13800000001", my.tvPhone.getText().toString());
    assertTrue(PrefsUtils.getString("USER_INFO", "").contains("13800000001"));
    assertTrue(waitFor(() -> !server.calls("images/avatar1.png").isEmpty()));
    // The complaint phone and the upgrade row come from the stored config.
    assertEquals("4008001003", my.tvComplaintPhone.getText().toString());
    assertEquals(View.VISIBLE, my.llUpgrade.getVisibility());
    assertEquals(4, ((GridLayoutManager) my.rvMenus.getLayoutManager()).getSpanCount());
    my.rvMenus.getChildAt(1).performClick();
    Intent page = shadowOf(main).getNextStartedActivity();
    assertEquals(server.baseUrl() + "mine/customers.html", page.getStringExtra("url"));
    assertEquals("我的客户", page.getStringExtra("title"));
  }

  @Test
  public void unverifiedUserWithoutPhoneSeesStarsAndTheVerifyPrompt() {
    // An empty telephone is shown masked, and removing the upgrade flag's value hides the upgrade
    // row.
    server.user(2).addProperty("telephone", "");
    server.data().getAsJsonObject("config").getAsJsonObject("showUpgrade").remove("dictionaryValue");
    openMyTab(2);
    assertEquals("***********", my.tvPhone.getText().toString());
    assertEquals(View.GONE, my.llUpgrade.getVisibility());
    // For user 2 the first menu only shows the unverified-account alert, and the avatar click
    // starts nothing.
    my.rvMenus.getChildAt(0).performClick();
    idle();
    assertEquals("您的账号尚未认证，请联系客服完成认证",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    my.rivAvatar.performClick();
    idle();
    assertNull(shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void expiredSessionLogsOut() {
    signIn(1);
    server.reset(); // the backend forgot the session
    main = launch(MainActivity.class);
    ((ViewGroup) main.bottomNavigationBar.getChildAt(0)).getChildAt(4).performClick();
    assertTrue(waitForToast("登录已过期，请重新登录"));
    assertTrue(waitFor(main::isFinishing));
  }

  @Test
  public void eachIconAndRowOpensItsScreen() {
    openMyTab(1);
    // Each pair maps a view id to the activity its click must start; each view must be visible
    // first.
    Object[][] rows = {{R.id.iv_left, P2PMessageActivity.class}, {R.id.iv_right, SettingsActivity.class},
        {R.id.riv_avatar, PreviewActivity.class}, {R.id.llCoupon, CouponActivity.class},
        {R.id.tv_phone, UserInfoActivity.class}, {R.id.tv_store_status, P2PMessageActivity.class},
        {R.id.ll_upgrade, PayTypeActivity.class}, {R.id.ll_about_us, AboutUsActivity.class},
        {R.id.ll_tools_box, AppListActivity.class}, {R.id.ll_popularize, WebViewActivity.class},
        {R.id.tv_btn_contact_us, P2PMessageActivity.class}};
    for (Object[] row : rows) {
      View view = my.getView().findViewById((Integer) row[0]);
      assertTrue(view.isShown());
      view.performClick();
      idle();
      // A plain start is recorded with request code -1, whose low 16 bits are 0xffff; a fragment's
      // start for a result keeps its code in the low 16 bits, so masking compares both cases the
      // same way.
      IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
      Intent started = next.intent;
      assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
      boolean forResult = row[1] == SettingsActivity.class || row[1] == UserInfoActivity.class;
      assertEquals(forResult ? 10012 : 0xffff, next.requestCode & 0xffff);
      // The avatar preview receives the avatar url, and the popularize page opens without the
      // native bar.
      if (row[1] == PreviewActivity.class) {
        assertEquals(server.baseUrl() + "images/avatar1.png", started.getStringExtra("IMAGE_PREVIEW"));
      } else if (row[1] == WebViewActivity.class) {
        assertEquals(server.baseUrl() + "mine/popularize.html#/information", started.getStringExtra("url"));
        assertFalse(started.getBooleanExtra("hasNav", true));
      }
    }
  }

  @Test
  public void refreshIconReloadsAndTheBarFadesInWithScrolling() {
    openMyTab(1);
    // The refresh icon reloads both user info and tools, so each path must have a second call
    // before the refresh ends.
    my.ivRight1.performClick();
    assertTrue(waitFor(() -> server.calls("api/mine/user/info").size() == 2
        && server.calls("api/mine/tool/list").size() == 2 && !my.swipeToLoadLayout.isRefreshing()));
    // The bar's alpha is the scroll offset as a fraction of scrollThreshold, capped at 1: a
    // threshold of 200 gives a half of 100 and an alpha of 0.5, while 300 is past the threshold
    // and gives 1.
    int half = (int) (my.scrollThreshold / 2);
    my.swipe_target.scrollTo(0, half);
    assertEquals(half / my.scrollThreshold, my.navBg.getAlpha(), 0.01);
    my.swipe_target.scrollTo(0, half * 3);
    assertEquals(1f, my.navBg.getAlpha(), 0.01);
  }

  @Test
  public void complaintCallAsksForThePermissionFirst() {
    openMyTab(1);
    // The first click only requests the phone permission, and granting shows a toast; only the
    // second click starts the call to the configured complaint phone.
    my.getView().findViewById(R.id.ll_complaint).performClick();
    idle();
    answerPermissions(main, true);
    assertTrue(ShadowToast.showedToast("已授权拨打电话"));
    my.getView().findViewById(R.id.ll_complaint).performClick();
    idle();
    Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:4008001003", call.getDataString());
  }

  @Test
  public void noticeBadgeFollowsTheUnreadBroadcasts() throws Exception {
    openMyTab(1);
    // unreadCount is a static field of MessageService, set by reflection so the broadcast shows a
    // known count; it is put back to zero at the end because static state outlives the test.
    java.lang.reflect.Field count = MessageService.class.getDeclaredField("unreadCount");
    count.setAccessible(true);
    count.set(null, 3);
    LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
    broadcasts.sendBroadcast(new Intent(MessageService.UNCHECK_MESSAGE_ACTION));
    idle();
    // The badge is the second child of the left icon's parent.
    TextView badge = (TextView) ((ViewGroup) my.ivLeft.getParent()).getChildAt(1);
    assertEquals(View.VISIBLE, badge.getVisibility());
    assertEquals("3", badge.getText().toString());
    // The clear broadcast hides the badge even though the stored count is still 3.
    broadcasts.sendBroadcast(new Intent(MessageService.CLEAR_UNCHECK_MESSAGE_ACTION));
    idle();
    assertEquals(View.GONE, badge.getVisibility());
    count.set(null, 0);
  }

  @Test
  public void logoutClearsTheUserAndOpensLogin() {
    openMyTab(1);
    // Logout empties the saved user and config, leaves no UI kit account and replaces the main
    // activity with the login screen.
    my.getView().findViewById(R.id.tv_btn_logout).performClick();
    idle();
    assertEquals("", PrefsUtils.getString("USER_INFO", ""));
    assertEquals("", PrefsUtils.getString("CONFIG_INFO", ""));
    assertNull(NimUIKit.getAccount());
    assertTrue(main.isFinishing());
    assertEquals(Login1Activity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void newAvatarIsUploadedAndShownOnBothScreens() throws Exception {
    UserInfoActivity info = openUserInfo();
    info.rivAvatar.performClick();
    idle();
    Intent pick = shadowOf(info).getNextStartedActivity();
    File picture = new File(backend.BackendServer.class.getResource("data/images/box_calc.png").toURI());
    // Answers the picker with a file uri to a 64-pixel-wide test image; the info screen then shows
    // it and sets RESULT_OK for the tab.
    shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    assertTrue(waitFor(() -> bitmapWidth(info.rivAvatar) == 64));
    assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    // UserInfoEvent: the tab fetches the user again and shows the new picture
    assertTrue(waitFor(() -> bitmapWidth(my.rivAvatar) == 64));
  }

  @Test
  public void phoneIsEditedWithTheTextEditorAndShownOnReturn() {
    UserInfoActivity info = openUserInfo();
    info.tvPhone.performClick();
    idle();
    Intent edit = shadowOf(info).getNextStartedActivity();
    EditTextActivity editor = launch(EditTextActivity.class, edit);
    assertEquals("13800138000", editor.etValue.getText().toString());
    // Only spaces count as empty and get the enter-phone toast; surrounding spaces are trimmed
    // from a valid number before it is returned.
    type(editor, R.id.et_value, "  ");
    click(editor, R.id.btn_save);
    assertTrue(ShadowToast.showedToast("请输入手机号"));
    type(editor, R.id.et_value, " 13700137000 ");
    click(editor, R.id.btn_save);
    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    // The editor's result is fed to the info screen, then the info screen's result code is fed to
    // main for the peeked request, after which the tab shows the new number.
    shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    assertEquals("13700137000", info.tvPhone.getText().toString());
    shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity(), shadowOf(info).getResultCode(), null);
    assertEquals("13700137000", my.tvPhone.getText().toString());
  }
}
