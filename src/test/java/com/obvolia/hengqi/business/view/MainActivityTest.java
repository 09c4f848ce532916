/*
 * Checks the main activity's shell: tab switching, the unread badge on the quote tab, config
 * fetching, the call and customer-service buttons, the notification prompt and the double-back
 * exit. Every test starts signed out of the NIM UI kit, and tests needing a user call signIn
 * first. Config can be preloaded into prefs with launchWithConfig so a screen reads it without
 * waiting for the backend. Started activities are read from the application's queue through
 * nextStarted, and permission requests are answered with answerPermissions after idle() has let
 * the request go out.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.PrefsUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.obvolia.hengqi.service.MessageService;
import common.image.loader.ImageLoader;
import java.security.Permission;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import support.ScreenTest;

public class MainActivityTest extends ScreenTest {
  /**
   * Logs out before each test so an account left by an earlier test cannot show through
   * NimUIKit.getAccount or trigger the unread fetch.
   */
  @Before
  public void signedOut() {
    NimUIKit.logout();
  }

  private static View tab(MainActivity main, int index) {
    // The bottom bar's first child holds the tab views, so index picks a tab in display order.
    return ((ViewGroup) main.bottomNavigationBar.getChildAt(0)).getChildAt(index);
  }

  /**
   * True when the decor view has the light-status-bar flag set; the course tab turns it on and the
   * home tab clears it.
   */
  private static boolean lightStatusBar(MainActivity main) {
    return (main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
  }

  private MainActivity launchWithConfig() {
    // Copies the backend's config object into the CONFIG_INFO pref before launch, so the activity
    // finds the service phones already stored.
    PrefsUtils.putString("CONFIG_INFO", server.data().getAsJsonObject("config").toString());
    return launch(MainActivity.class);
  }

  private static Intent nextStarted() {
    // Takes the next intent from the application-wide queue of started activities.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void homeTabShowsAtStartAndTabsAreMadeOnceThenShownOrHidden() {
    signIn(1);
    MainActivity main = launch(MainActivity.class);
    assertEquals("1", NimUIKit.getAccount());
    HomeFragment home = main.homeFragment;
    assertTrue(home.isAdded() && !home.isHidden());
    tab(main, 3).performClick();
    idle();
    assertTrue(home.isHidden());
    assertFalse(main.courseFragment.isHidden());
    assertTrue(lightStatusBar(main));
    tab(main, 0).performClick();
    idle();
    // The same fragment instance comes back, showing tabs are created once and afterwards only
    // hidden or shown.
    assertSame(home, main.homeFragment);
    assertFalse(home.isHidden());
    assertTrue(main.courseFragment.isHidden());
    assertFalse(lightStatusBar(main));
  }

  @Test
  public void unreadNoticesShowOnTheQuoteTabBadgeUntilAllAreRead() {
    signIn(1);
    MainActivity main = launch(MainActivity.class);
    // The badge is the second child of the tab's inner layout; it starts hidden and appears once
    // the unread count arrives.
    TextView badge = (TextView) ((ViewGroup) ((ViewGroup) tab(main, 2)).getChildAt(0)).getChildAt(1);
    assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE));
    assertEquals("10", badge.getText().toString());
    // Adds a read row for user 1 against every notice, so the next fetch finds none unread and the
    // badge must hide with a count of zero.
    for (JsonElement notice : server.table("notices")) {
      JsonObject read = new JsonObject();
      read.addProperty("userId", 1);
      read.add("noticeId", notice.getAsJsonObject().get("id"));
      server.table("noticeReads").add(read);
    }
    MessageService.fetchMessages();
    assertTrue(waitFor(() -> badge.getVisibility() == View.GONE));
    assertEquals(0, MessageService.getUnreadCount());
  }

  @Test
  public void missingConfigIsFetchedAndTheFloatingIconsComeFromIt() {
    // Clears the image cache so the second launch must request the floating icons from the backend
    // again.
    ImageLoader.clearCache();
    launch(MainActivity.class);
    assertTrue(waitFor(() -> !PrefsUtils.getString("CONFIG_INFO", "").isEmpty()));
    // Signed out, the first launch fetches config but never queries unread notifications.
    assertTrue(server.calls("api/notification/query/unRead").isEmpty());
    launch(MainActivity.class);
    assertTrue(waitFor(() -> !server.calls("images/coupon.png").isEmpty()
        && !server.calls("images/custom_service.png").isEmpty()));
  }

  @Test
  public void callButtonExplainsAsksAndCallsTheFirstServicePhone() {
    MainActivity main = launchWithConfig();
    // With rationale enabled, the click first shows the explanation dialog, and only its OK button
    // requests the permission.
    shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
    main.ivComplaint.performClick();
    idle();
    AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("需要授权拨号功能，以便联系客服！", shadowOf(rationale).getMessage().toString());
    rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Granting starts a call to the first service phone in the stored config.
    answerPermissions(main, true);
    Intent call = nextStarted();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:4008001001", call.getDataString());
  }

  @Test
  public void permanentCallDenialOffersTheAppSettings() {
    MainActivity main = launchWithConfig();
    main.ivComplaint.performClick();
    idle();
    // Without rationale, a denial is treated as permanent and a dialog pointing to the app
    // settings is shown.
    answerPermissions(main, false);
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void callUsesTheSecondPhoneOrToastsWithoutConfig() {
    // The permission is granted in advance so the click calls at once; the config request is made
    // to answer an empty object, leaving no phone and producing the toast.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    server.breakNext("api/general/config/info", "{}");
    MainActivity main = launch(MainActivity.class);
    main.ivComplaint.performClick();
    assertTrue(waitForToast("未找到客服电话"));
    // With only the second phone in the config, the click falls back to it.
    PrefsUtils.putString("CONFIG_INFO", "{\"servePhoneTwo\":{\"dictionaryValue\":\"4008001002\"}}");
    main.ivComplaint.performClick();
    assertEquals("tel:4008001002", nextStarted().getDataString());
  }

  @Test
  public void serviceButtonOpensTheCustomerServiceChat() {
    MainActivity main = launch(MainActivity.class);
    main.iv_btn_custom_service.performClick();
    Intent chat = nextStarted();
    // The chat is opened for the customer-service account passed in the account extra.
    assertEquals("customer_service", chat.getStringExtra("account"));
  }

  @Test
  public void notificationsOffShowTheDialogWhoseOkOpensTheSettings() {
    // Notifications disabled at launch make the activity show the prompt whose OK opens the app
    // notification settings.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
        .setNotificationsEnabled(false);
    MainActivity main = launch(MainActivity.class);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("开启通知，第一时间收到最新推送", shadowOf(dialog).getMessage().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());
  }

  @Test
  public void backOnceToastsAndTwiceExits() {
    MainActivity main = launch(MainActivity.class);
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    // The first back press only shows the press-again toast and keeps the activity open.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertTrue(waitForToast("再按一次退出程序"));
    assertFalse(main.isFinishing());
    SecurityManager previous = System.getSecurityManager();
    // The replacement manager turns System.exit into an exception carrying the status, so the
    // second back press can be observed without stopping the test JVM; checkPermission is
    // overridden empty so installing it blocks nothing else.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {
      }

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
      fail("no exit");
    } catch (SecurityException e) {
      assertEquals("exit 0", e.getMessage());
    } finally {
      // Restoring the previous manager in finally keeps later tests from failing on exit checks.
      System.setSecurityManager(previous);
    }
    // Since exit threw, isFinishing being true shows the activity was finished before the exit
    // call.
    assertTrue(main.isFinishing());
  }
}
