/*
 * Tests the splash screen's start-up path against the backend server. The screen is launched, the
 * permission prompt is answered, and the test checks where it goes next: login when signed out and
 * main when signed in. It also checks the device report sent to the statistics endpoint, whose id
 * field is empty when phone state is denied and a 32-character hex hash when it is granted.
 * Version answers that are empty or cannot be parsed still lead on, and a newer version stops the
 * flow and shows the update dialog.
 */
package com.obvolia.hengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.obvolia.hengqi.business.view.Login1Activity;
import com.obvolia.hengqi.business.view.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import support.ScreenTest;

public class SplashActivityTest extends ScreenTest {
  /**
   * Endpoint paths as recorded by the server; calls(path) returns the requests sent to each.
   */
  private static final String VERSION = "api/general/version/info";
  private static final String STATISTICS = "Api/toutiao/AndroidcheckMethod";

  /**
   * Returns the next started intent; the update-dialog test shows it is null when nothing is
   * started.
   */
  private Intent startAndAnswer(boolean grantPhoneState) {
    SplashActivity splash = launch(SplashActivity.class);
    answerPermissions(splash, grantPhoneState);
    return waitForStarted(splash);
  }

  @Test
  public void loggedOutGoesToLoginAfterReportingTheDevice() {
    Intent next = startAndAnswer(false);
    assertEquals(Login1Activity.class.getName(), next.getComponent().getClassName());

    List<BackendServer.Call> reports = server.calls(STATISTICS);
    assertEquals(1, reports.size());
    BackendServer.Call report = reports.get(0);
    // With phone state denied, the device id is sent as an empty string.
    assertEquals("", report.param("imei"));
    assertEquals(Build.MODEL, report.param("model"));
    assertEquals(Build.MANUFACTURER, report.param("manufacturer"));
    assertEquals(Build.VERSION.RELEASE, report.param("androidVersion"));
    assertFalse(report.param("timestamp").isEmpty());
    // The version check sends the app id, which matches the key the update test edits under
    // "versions".
    assertEquals("恒企", server.calls(VERSION).get(0).param("appId"));
  }

  @Test
  public void grantedPhoneStateSendsTheHashedDeviceId() {
    startAndAnswer(true);
    String imei = server.calls(STATISTICS).get(0).param("imei");
    // The pattern needs exactly 32 lowercase hex characters; passing the value as the message
    // shows it if the match fails.
    assertTrue(imei, imei.matches("[0-9a-f]{32}"));
  }

  @Test
  public void loggedInGoesToMain() {
    signIn(1);
    Intent next = startAndAnswer(true);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void emptyAndGarbledVersionAnswersStillLeadOn() {
    // Only the next version answer is replaced, first with an empty body and then with broken
    // JSON, and both still lead to login.
    server.breakNext(VERSION, "");
    assertEquals(Login1Activity.class.getName(),
        startAndAnswer(false).getComponent().getClassName());
    server.breakNext(VERSION, "{\"code\":200,\"body\":[garbled");
    assertEquals(Login1Activity.class.getName(),
        startAndAnswer(false).getComponent().getClassName());
  }

  @Test
  public void newerVersionShowsTheUpdateDialogAndWaits() {
    // Raises the server's version code to 2 and names the version, so the app sees a newer
    // release.
    server.data().getAsJsonObject("versions").getAsJsonObject("恒企").addProperty("versionCode", 2);
    server.data().getAsJsonObject("versions").getAsJsonObject("恒企").addProperty("versionName", "2.0.0");
    // While the dialog is showing, no next activity is started.
    assertNull(startAndAnswer(false));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    // Collects every text in the dialog's view tree to find the title and the message that names
    // 2.0.0.
    List<String> texts = texts(dialog.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("检查更新"));
    assertTrue(texts.toString(), texts.contains("检查到新的版本2.0.0，是否立即更新？"));
  }

  /**
   * Walks the tree depth first in child order; TextViews contribute their text, and other leaf
   * views contribute nothing.
   */
  private static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    if (view instanceof TextView) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out;
  }
}
