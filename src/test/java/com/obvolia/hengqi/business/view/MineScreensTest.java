/*
 * Exercises screens reached from the My tab without needing the tab itself: settings, about, image
 * preview, payment, app list and tools box. Each test launches one screen on its own, sometimes
 * with a hand-built intent, and reads the intents it starts through the activity's shadow. Urls
 * are compared against server.baseUrl() so they follow the test backend's address.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import androidx.recyclerview.widget.GridLayoutManager;
import app.util.PrefsUtils;
import cn.udesk.AndroidBarUtils;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.preview.PreviewActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

public class MineScreensTest extends ScreenTest {

  @Test
  public void agreementRowsOpenTheConfiguredPagesOnceThereIsAConfig() {
    SettingsActivity settings = launch(SettingsActivity.class);
    // Before any config is stored, agreement rows only show a no-data toast.
    click(settings, R.id.ll_user_agreement);
    assertTrue(ShadowToast.showedToast("未获取到数据"));
    // Fetching config stores CONFIG_INFO; once it is present, the privacy row starts a page with
    // the configured url and title.
    settings.fetchConfig();
    assertTrue(waitFor(() -> !PrefsUtils.getString("CONFIG_INFO", "").isEmpty()));
    click(settings, R.id.ll_privacy_policy);
    Intent page = shadowOf(settings).getNextStartedActivity();
    assertEquals(server.baseUrl() + "pages/privacy.html", page.getStringExtra("url"));
    assertEquals("隐私政策", page.getStringExtra("title"));
  }

  @Test
  public void aboutUsShowsTheVersion() {
    AboutUsActivity about = launch(AboutUsActivity.class);
    // The version line is checked verbatim, label and number together.
    assertEquals("版本 1.0.0", about.tvVersion.getText().toString());
  }

  @Test
  public void previewShowsThePictureAndClosesOnTap() {
    // The image url goes in the IMAGE_PREVIEW extra; a 64-pixel-wide bitmap in the view shows the
    // served picture was decoded and displayed.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
        .putExtra("IMAGE_PREVIEW", server.baseUrl() + "images/box_calc.png");
    PreviewActivity preview = launch(PreviewActivity.class, intent);
    assertTrue(waitFor(() -> preview.ivPreview.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) preview.ivPreview.getDrawable()).getBitmap().getWidth() == 64));
    click(preview, R.id.iv_preview);
    assertTrue(preview.isFinishing());
  }

  @Test
  public void payMenusLeadToWeChatPayWhoseCodeIsSavedOnLongPress() {
    signIn(1);
    PayTypeActivity pay = launch(PayTypeActivity.class);
    // The payment screen lists two menus; the first starts the WeChat pay screen, which is then
    // launched with that same intent.
    assertTrue(waitFor(() -> pay.rvMenus.getChildCount() == 2));
    pay.rvMenus.getChildAt(0).performClick();
    Intent wx = shadowOf(pay).getNextStartedActivity();
    assertEquals(WxPayActivity.class.getName(), wx.getComponent().getClassName());
    WxPayActivity wxPay = launch(WxPayActivity.class, wx);
    // A long press asks for permission; once granted, the pay code is saved and exactly one file
    // ends up in the pay folder.
    wxPay.findViewById(R.id.ll_wx_pay).performLongClick();
    idle();
    answerPermissions(wxPay, true);
    assertTrue(ShadowToast.showedToast("微信支付码已保存到相册"));
    assertEquals(1, new File(Environment.getExternalStorageDirectory(), "QuickStores/pay").list().length);
  }

  @Test
  public void appsOpenWithTokenAndHeightOrAskForAHigherVersion() {
    signIn(1);
    AppListActivity apps = launch(AppListActivity.class);
    // Three apps lay out in a grid of three columns.
    assertTrue(waitFor(() -> apps.rvApp.getChildCount() == 3));
    assertEquals(3, ((GridLayoutManager) apps.rvApp.getLayoutManager()).getSpanCount());
    int height = AndroidBarUtils.getStatusBarHeight(apps);
    apps.rvApp.getChildAt(0).performClick();
    Intent shop = shadowOf(apps).getNextStartedActivity();
    // The first app opens a store page whose url carries the saved token and the status bar
    // height, with openStore set and hasNav off.
    assertEquals(server.baseUrl() + "mine/shop.html?token=" + PrefsUtils.getString("TOKEN", "")
        + "&height=" + height, shop.getStringExtra("url"));
    assertTrue(shop.getBooleanExtra("openStore", false));
    assertFalse(shop.getBooleanExtra("hasNav", true));
    apps.rvApp.getChildAt(1).performClick();
    Intent poster = shadowOf(apps).getNextStartedActivity();
    assertEquals(server.baseUrl() + "mine/poster.html?type=1&height=" + height, poster.getStringExtra("url"));
    apps.rvApp.getChildAt(2).performClick();
    // The third app is limited to a higher edition, so it shows an alert instead of starting a
    // page.
    assertEquals("该功能仅限旗舰版使用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // With USER_INFO cleared, the first app starts nothing.
    PrefsUtils.putString("USER_INFO", "");
    apps.rvApp.getChildAt(0).performClick();
    assertNull(shadowOf(apps).getNextStartedActivity());
  }

  @Test
  public void toolsBoxShowsTheToolsAndOpensTheirLinks() {
    ToolsBoxActivity box = launch(ToolsBoxActivity.class);
    // Two tools are listed; the second opens its link with its title.
    assertTrue(waitFor(() -> box.rvTools.getChildCount() == 2));
    box.rvTools.getChildAt(1).performClick();
    Intent tool = shadowOf(box).getNextStartedActivity();
    assertEquals(server.baseUrl() + "mine/code.html", tool.getStringExtra("url"));
    assertEquals("收款码", tool.getStringExtra("title"));
  }
}
