/*
 * Drives WebViewActivity under Robolectric against the shared backend server. Each test launches
 * the screen with intent extras, then plays the page's side by calling the WebViewClient, the
 * WebChromeClient and the JavaScript interface registered as wdd directly. Assertions read back
 * what the screen did through the shadows: the last URL or HTML loaded, started intents, dialogs,
 * toasts and stored preferences. The bridge test calls signIn first so that a TOKEN is stored for
 * the invalid-token path to clear.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import app.util.PrefsUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

public class WebViewActivityTest extends ScreenTest {

  /**
   * Builds the intent for a page under the backend's mine/ path. With shop set it adds
   * hasNav=false and openStore=true, the pair that the trial-shop tests use to get a hidden action
   * bar and the two-press back guard.
   */
  private WebViewActivity open(String page, boolean shop, String title) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
        .putExtra("url", server.baseUrl() + "mine/" + page).putExtra("title", title);
    return launch(WebViewActivity.class, shop ? intent.putExtra("hasNav", false).putExtra("openStore", true) : intent);
  }

  @Test
  public void loadsTheUrlOrTheContentWithImagesFittedToTheWidth() {
    WebViewActivity web = open("calc.html", false, "利润计算");
    assertEquals(server.baseUrl() + "mine/calc.html", shadowOf(web.webView).getLastLoadedUrl());
    assertEquals("利润计算", web.tvTitle.getText().toString());
    assertEquals(View.VISIBLE, web.actionBar.getVisibility());
    WebViewClient client = shadowOf(web.webView).getWebViewClient();
    // Both links return true. A link on the backend's host is loaded into the same WebView, while
    // the other host leaves the last loaded URL unchanged and goes out as an ACTION_VIEW intent
    // instead.
    assertTrue(client.shouldOverrideUrlLoading(web.webView, server.baseUrl() + "mine/shop.html"));
    assertEquals(server.baseUrl() + "mine/shop.html", shadowOf(web.webView).getLastLoadedUrl());
    assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://other.example/page"));
    assertEquals(server.baseUrl() + "mine/shop.html", shadowOf(web.webView).getLastLoadedUrl());
    Intent browser = shadowOf(web).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://other.example/page", browser.getDataString());
    // A content extra with no url and no title: the HTML is passed to loadDataWithBaseURL, each
    // img tag gains width 100% and height auto, and the title falls back to the fixed text checked
    // below.
    web = launch(WebViewActivity.class, new Intent(web, WebViewActivity.class).putExtra("content", "<p>新品</p><img src=\"a.png\">"));
    String html = shadowOf(web.webView).getLastLoadDataWithBaseURL().data;
    assertTrue(html.contains("<img src=\"a.png\" width=\"100%\" height=\"auto\">") && html.contains("新品"));
    assertEquals("其他页面", web.tvTitle.getText().toString());
  }

  @Test
  public void trialShopShowsLoadingAndNeedsTwoBacksToLeave() {
    WebViewActivity web = open("shop.html", true, "");
    assertEquals(View.GONE, web.actionBar.getVisibility());
    WebViewClient client = shadowOf(web.webView).getWebViewClient();
    // The URL passed is empty; the test checks only that the loading dialog follows the start and
    // finish callbacks.
    client.onPageStarted(web.webView, "", null);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    client.onPageFinished(web.webView, "");
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // The first back press only shows the toast and keeps the screen open; the second one finishes
    // it.
    web.onBackPressed();
    assertTrue(ShadowToast.showedToast("再按一次退出模拟开店"));
    assertFalse(web.isFinishing());
    web.onBackPressed();
    assertTrue(web.isFinishing());
  }

  @Test
  public void pageBridgeGoesBackOpensChatAndLogsOutOnAnInvalidToken() {
    signIn(1);
    WebViewActivity web = open("shop.html", true, "");
    WebViewActivity.JsBridge wdd = (WebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("wdd");
    wdd.toChat("t");
    assertEquals(P2PMessageActivity.class.getName(),
        shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    wdd.back();
    assertTrue(web.isFinishing());
    wdd.tokenInvalid("登录已失效");
    assertTrue(ShadowToast.showedToast("登录已失效"));
    // The sign-out is not immediate: TOKEN is cleared and the login screen is started only once
    // the main looper has been run 800 ms ahead.
    ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertEquals("", PrefsUtils.getString("TOKEN", ""));
    assertEquals(Login1Activity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void chosenFileIsHandedBackToThePage() {
    WebViewActivity web = open("material.html", false, "推广素材");
    // A one-slot holder, because the lambda can only capture an effectively final variable but
    // still has to store the URIs handed to the page.
    Uri[][] received = new Uri[1][];
    shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, uris -> received[0] = uris, null);
    Intent chooser = shadowOf(web).getNextStartedActivity();
    Uri picked = Uri.parse("content://media/external/images/media/7");
    shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    assertEquals(picked, received[0][0]);
    shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, uris -> received[0] = uris, null);
    // RESULT_OK with an empty intent, as a camera capture returns, makes the activity hand back
    // its own cameraImageUri instead of a picked item.
    shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
    assertEquals(web.cameraImageUri, received[0][0]);
  }
}
