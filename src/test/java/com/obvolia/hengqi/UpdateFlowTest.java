/*
 * Drives the splash screen's update dialog from start to end under Robolectric. Each test writes a
 * newer version record into the test server's data, opens the splash, and then either cancels or
 * confirms and runs UpdateService by hand. splashWithUpdate prepares the record and waits for the
 * dialog, and confirmAndDownload must come after it: it clicks the dialog's confirm button, grants
 * the permission request and builds the service from the intent the splash started. find walks the
 * dialog's view tree to reach its buttons, its texts and its progress bar.
 */
package com.obvolia.hengqi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.obvolia.hengqi.application.AppApplication;
import com.obvolia.hengqi.business.view.Login1Activity;
import com.obvolia.hengqi.service.UpdateService;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

/** The update offered by the splash screen: download with progress, failure, cancel. */
public class UpdateFlowTest extends ScreenTest {
  /**
   * File name served under downloads/ by the test server; the download test compares the saved
   * bytes with the copy in stubs/server/backend/data/downloads.
   */
  private static final String APK = "hengqi-1.0.0.apk";

  /** Publishes a newer version and opens the splash up to its update dialog. */
  private SplashActivity splashWithUpdate(int updateInstall, String file) {
    // This edits the data the server answers from, so it has to happen before launch; the
    // versionName set here is the one the dialog text checked below must echo.
    JsonObject version = server.data().getAsJsonObject("versions").getAsJsonObject("恒企");
    version.addProperty("versionCode", 2);
    version.addProperty("versionName", "2.0.0");
    // The cancel tests show the two values: 1 keeps the dialog up with a toast, while 0 lets the
    // app go on to the login screen.
    version.addProperty("updateInstall", updateInstall);
    // A name with no file under downloads, such as missing.apk, makes the download fail.
    version.addProperty("downloadUrl", "downloads/" + file);
    SplashActivity splash = launch(SplashActivity.class);
    // Refuses the splash's first permission request; the tests show the update check still runs
    // after that refusal.
    answerPermissions(splash, false);
    // Clears this start from the queue so that later getNextStartedActivity calls only see what
    // the update flow starts.
    shadowOf(splash).getNextStartedActivity(); // the permission request
    // The version check answers later, so the dialog is polled for rather than read at once.
    assertTrue(waitFor(() -> splash.updateDialog != null && splash.updateDialog.isShowing()));
    assertNotNull(find(splash.updateDialog.getWindow().getDecorView(), "检查更新"));
    assertNotNull(find(splash.updateDialog.getWindow().getDecorView(), "检查到新的版本2.0.0，是否立即更新？"));
    return splash;
  }

  /** Confirms the update, grants storage and runs the service the splash started. */
  private Intent confirmAndDownload(SplashActivity splash) {
    find(splash.updateDialog.getWindow().getDecorView(), "立即更新").performClick();
    answerPermissions(splash, true);
    shadowOf(splash).getNextStartedActivity(); // the permission request
    // Robolectric only records that the service was started and does not run it; the next line
    // builds it from this same intent so that its download and its savePath extra happen inside
    // the test.
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
    Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
    return service;
  }

  /**
   * Depth-first search that returns the first match, or null. An empty text matches the first
   * ProgressBar instead of a TextView, which is how the download test gets the dialog's bar.
   * Callers that click the result assume it exists.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
    if (view instanceof ProgressBar && text.isEmpty()) return view;
    // The instanceof check sits in the loop condition, so a leaf view simply skips the loop.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  @Test
  public void downloadWritesTheFileAndTheDialogReaches100() throws Exception {
    SplashActivity splash = splashWithUpdate(0, APK);
    Intent service = confirmAndDownload(splash);
    ProgressBar bar = (ProgressBar) find(splash.updateDialog.getWindow().getDecorView(), "");
    assertTrue(waitFor(() -> bar.getProgress() == 100));
    assertNotNull(find(splash.updateDialog.getWindow().getDecorView(), "100%"));
    // savePath is the target directory, and the file keeps the last segment of downloadUrl, so for
    // APK it is savePath/hengqi-1.0.0.apk.
    File file = new File(service.getStringExtra("savePath"), APK);
    assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/backend/data/downloads", APK)),
        Files.readAllBytes(file.toPath()));
    // Once the file is written, the splash hands it to an ACTION_VIEW intent typed as a package
    // archive and stays open instead of finishing.
    Intent installer = waitForStarted(splash);
    assertEquals(Intent.ACTION_VIEW, installer.getAction());
    assertEquals("application/vnd.android.package-archive", installer.getType());
    assertFalse(splash.isFinishing());
  }

  @Test
  public void failedDownloadExitsTheApp() {
    SplashActivity splash = splashWithUpdate(0, "missing.apk");
    confirmAndDownload(splash);
    // A failed download finishes the splash, and after that AppApplication reports no current
    // activity.
    assertTrue(waitFor(splash::isFinishing));
    assertNull(AppApplication.getInstance().getCurrentActivity());
  }

  @Test
  public void cancelOnAForcedUpdateStays() {
    SplashActivity splash = splashWithUpdate(1, APK);
    find(splash.updateDialog.getWindow().getDecorView(), "取消").performClick();
    // With updateInstall 1, cancel only toasts: no screen starts and the dialog stays up.
    assertTrue(waitForToast("此版本为必须更新版本"));
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(splash.isFinishing());
    assertTrue(splash.updateDialog.isShowing());
  }

  @Test
  public void cancelOnAnOptionalUpdateGoesOn() {
    SplashActivity splash = splashWithUpdate(0, APK);
    find(splash.updateDialog.getWindow().getDecorView(), "取消").performClick();
    // With updateInstall 0, cancel goes on to the login screen without the forced-update toast.
    Intent next = waitForStarted(splash);
    assertEquals(Login1Activity.class.getName(), next.getComponent().getClassName());
    assertFalse(ShadowToast.showedToast("此版本为必须更新版本"));
  }
}
