/*
 * Tests the cases tab, a course type's video list and the video page under Robolectric against the
 * test server. openCourse starts CourseDetailActivity with course_id and course_name extras and
 * waits for rows, and tap clicks a row and reads the message of the alert left showing. The
 * permission tests sign in as different users, or as none, to show which tip each one gets or
 * whether VideoWebViewActivity starts with the video's URL and title. server.calls on image paths
 * proves that pictures were fetched.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.PrefsUtils;
import com.obvolia.hengqi.R;
import common.image.loader.ImageLoader;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import support.ScreenTest;

/** The 案例 tab, a course type's video list and the video page, against the backend stand-in. */
public class CourseScreensTest extends ScreenTest {

  /** Pictures kept from an earlier test would hide whether this one fetches them. */
  @Before
  public void forgetPictures() {
    ImageLoader.clearCache();
  }

  private CourseDetailActivity openCourse(int courseId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
        .putExtra("course_id", courseId).putExtra("course_name", "门店案例");
    CourseDetailActivity detail = launch(CourseDetailActivity.class, intent);
    // The wait's result is not asserted, so a list that never fills still returns the screen, as
    // the broken-answer test needs.
    waitFor(() -> detail.swipeTarget.getChildCount() > 0);
    return detail;
  }

  /** Taps the video at this row; returns the tip it shows, or null when none shows. */
  private static String tap(CourseDetailActivity detail, int row) {
    detail.swipeTarget.getChildAt(row).performClick();
    // Runs the queued main-looper work, so any dialog or activity start caused by the click has
    // happened before it is read.
    idle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // A dialog that was dismissed counts as none, which is why a test tapping twice dismisses the
    // first tip in between.
    return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
  }

  @Test
  public void casesTabShowsAPagePerCourseTypeLinkedToItsTabAndOpensTheTappedType() {
    MainActivity main = launch(MainActivity.class);
    // The cases tab is opened only after CONFIG_INFO has been saved to preferences.
    assertTrue(waitFor(() -> !PrefsUtils.getString("CONFIG_INFO", "").isEmpty()));
    ((ViewGroup) main.bottomNavigationBar.getChildAt(0)).getChildAt(3).performClick();
    idle();
    CourseFragment cases = main.courseFragment;
    assertTrue(waitFor(() -> cases.viewPager.getAdapter() != null));
    assertTrue(waitFor(() -> !server.calls("images/course_top.png").isEmpty()));
    // Three course types make three pages, and each page takes 0.63 of the pager's width.
    assertEquals(3, cases.viewPager.getAdapter().getCount());
    assertEquals(0.63f, cases.viewPager.getAdapter().getPageWidth(0), 0f);
    TextView tab = (TextView) ((ViewGroup) cases.tabs.getChildAt(0)).getChildAt(2);
    assertEquals("经营课堂", tab.getText().toString());
    // Tapping the third tab moves the pager to page 2.
    tab.performClick();
    assertEquals(2, cases.viewPager.getCurrentItem());

    // Clicking the picture on the pager's child 1 opens course 2, whose name is passed along as
    // course_name.
    cases.viewPager.getChildAt(1).findViewById(R.id.imgCourse).performClick();
    Intent started = waitForStarted(main);
    assertEquals(CourseDetailActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(2, started.getIntExtra("course_id", 0));
    assertEquals("产品讲解", started.getStringExtra("course_name"));
  }

  @Test
  public void videoListShowsTheCourseTypesVideosAndWithoutAUserEveryTapShowsTheDefaultTip() {
    CourseDetailActivity detail = openCourse(1);
    assertEquals("门店案例", text(detail, R.id.tv_title));
    // Course 1 has four videos; the tests below use rows 0 to 3.
    assertEquals(4, detail.swipeTarget.getChildCount());
    assertEquals("门店开业全流程",
        ((TextView) detail.swipeTarget.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    assertTrue(waitFor(() -> !server.calls("images/course_video_11.png").isEmpty()));

    // With no user signed in, even the first row gets the default tip and nothing starts.
    assertEquals("您暂无权限，请联系客服", tap(detail, 0));
    assertNull(shadowOf(detail).getNextStartedActivity());
  }

  @Test
  public void aVideoAboveTheUsersVersionTellsWhoMayWatchIt() {
    // User 2 is refused row 1 with a tip about the higher version, while user 1 in the next test
    // plays it.
    signIn(2);
    CourseDetailActivity detail = openCourse(1);
    assertEquals("该视频仅限高级版观看", tap(detail, 1));
    assertNull(shadowOf(detail).getNextStartedActivity());
  }

  @Test
  public void aUserWithTheVideosVersionPlaysIt() {
    signIn(1);
    CourseDetailActivity detail = openCourse(1);
    assertNull(tap(detail, 1));
    Intent started = shadowOf(detail).getNextStartedActivity();
    assertEquals(VideoWebViewActivity.class.getName(), started.getComponent().getClassName());
    // Row 1 is video 12; its URL is the server's base URL plus course/video/12.
    assertEquals(server.baseUrl() + "course/video/12", started.getStringExtra("url"));
    assertEquals("旗舰店陈列实拍", started.getStringExtra("title"));
  }

  @Test
  public void anEmptyOrUnfinishedVideoUrlShowsTheDefaultTip() {
    signIn(1);
    CourseDetailActivity detail = openCourse(1);
    // Rows 2 and 3, the empty and the unfinished URL, fall back to the default tip even for user
    // 1.
    assertEquals("您暂无权限，请联系客服", tap(detail, 2));
    ShadowAlertDialog.getLatestAlertDialog().dismiss();
    assertEquals("您暂无权限，请联系客服", tap(detail, 3));
    assertNull(shadowOf(detail).getNextStartedActivity());
  }

  @Test
  public void aBrokenVideoListAnswerShowsTheNetworkError() {
    // A non-JSON body for the next list call must end in the app's network_error toast.
    server.breakNext("api/course/info/list", "<html>502</html>");
    openCourse(1);
    assertTrue(waitForToast(RuntimeEnvironment.getApplication().getString(R.string.network_error)));
  }

  @Test
  public void videoPageShowsTheTitleLoadsTheVideoAndBackClosesIt() {
    String url = server.baseUrl() + "course/video/11";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWebViewActivity.class)
        .putExtra("url", url).putExtra("title", "门店开业全流程");
    VideoWebViewActivity video = launch(VideoWebViewActivity.class, intent);
    assertEquals("门店开业全流程", text(video, R.id.tv_title));
    // The shadow records the last URL loaded into the WebView, which must be the url extra
    // unchanged.
    assertEquals(url, shadowOf(video.webView).getLastLoadedUrl());
    click(video, R.id.iv_left);
    assertTrue(video.isFinishing());
  }
}
