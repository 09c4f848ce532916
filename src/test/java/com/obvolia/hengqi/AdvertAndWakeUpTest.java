/*
 * Tests two screen flows. First, the splash screen reads a stored config that names an advert
 * picture and opens the advert screen, which shows the picture and then moves on to login, or to
 * main when the skip button is pressed while signed in. Second, the wake-up activity a
 * notification tap starts finishes itself at once. It then starts the activity that was tracked
 * last, or the splash screen when none was, with CLEAR_TOP set.
 */
package com.obvolia.hengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.obvolia.hengqi.business.view.AboutUsActivity;
import com.obvolia.hengqi.business.view.AdvertActivity;
import com.obvolia.hengqi.business.view.Login1Activity;
import com.obvolia.hengqi.business.view.MainActivity;
import com.obvolia.hengqi.business.view.WeekUpActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import support.ScreenTest;

/** The advert screen the splash opens, and the wake-up trampoline a notification tap starts. */
public class AdvertAndWakeUpTest extends ScreenTest {

  /** Opens the splash with a stored config that names an advert picture; returns its intent. */
  private Intent advertFromSplash() {
    // The config's iconUrl is joined to the server base and "images/", giving the adPic extra
    // checked below.
    app.util.PrefsUtils.putString("CONFIG_INFO", "{\"advertPage\":{\"dictionaryValue\":\"\",\"iconUrl\":\"coupon.png\"}}");
    SplashActivity splash = launch(SplashActivity.class);
    // The phone-state permission is denied; the advert flow does not depend on it.
    answerPermissions(splash, false);
    shadowOf(splash).getNextStartedActivity(); // the permission request
    Intent advert = waitForStarted(splash);
    assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());
    assertEquals(server.baseUrl() + "images/coupon.png", advert.getStringExtra("adPic"));
    assertTrue(splash.isFinishing());
    return advert;
  }

  @Test
  public void advertShowsThePictureThenGoesToLogin() {
    // The advert screen is launched with the exact intent the splash screen produced, so it gets
    // the same adPic extra.
    AdvertActivity advert = launch(AdvertActivity.class, advertFromSplash());
    // The screen moves on by itself only after the picture has loaded.
    assertTrue(waitFor(() -> advert.ivAdvert.getDrawable() != null));
    Intent next = waitForStarted(advert);
    assertEquals(Login1Activity.class.getName(), next.getComponent().getClassName());
    assertTrue(advert.isFinishing());
  }

  @Test
  public void skippingTheAdvertWhenLoggedInGoesToMain() {
    // Signing in first changes the skip target from login to main.
    signIn(1);
    AdvertActivity advert = launch(AdvertActivity.class, advertFromSplash());
    click(advert, R.id.tv_btn_skip);
    Intent next = waitForStarted(advert);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  private static Intent wakeUp() {
    // Mimics a notification tap, which starts the activity in a new task.
    Intent tap = new Intent(RuntimeEnvironment.getApplication(), WeekUpActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    WeekUpActivity wakeUp = launch(WeekUpActivity.class, tap);
    assertTrue(wakeUp.isFinishing());
    Intent next = waitForStarted(wakeUp);
    // CLEAR_TOP is set, so activities above the target are cleared.
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    return next;
  }

  @Test
  public void wakeUpBringsBackTheTrackedActivity() {
    // Launching this activity first makes it the tracked one the wake-up returns to.
    launch(AboutUsActivity.class);
    assertEquals(AboutUsActivity.class.getName(), wakeUp().getComponent().getClassName());
  }

  @Test
  public void wakeUpWithoutATrackedActivityOpensTheSplash() {
    assertEquals(SplashActivity.class.getName(), wakeUp().getComponent().getClassName());
  }
}
