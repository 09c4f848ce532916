/*
 * Exercises the login, register and forgotten-password screens under Robolectric against the test
 * server, checking toasts, started screens, saved preferences and which server paths were or were
 * not called. Input is driven through ScreenTest's type and click helpers. server.calls records
 * each request by path, so a test can prove that validation stopped before the network.
 * ClickGuard.lastClickTime is static state shared across tests, so it is reset before each one.
 * The helpers at the end read a sent SMS code from the server's smsCodes table, and check that the
 * saved token resolves on the server to the expected user id.
 */
package com.obvolia.hengqi.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import app.util.ClickGuard;
import app.util.PrefsUtils;
import backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvolia.hengqi.R;
import org.junit.Before;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import support.ScreenTest;

/** Login, register and forgotten password through their screens against the backend stand-in. */
public class AuthScreensTest extends ScreenTest {

  @Before
  public void noRecentClick() {
    // Zero acts as if no click has happened yet, so the timing of clicks in an earlier test does
    // not carry into this one.
    ClickGuard.lastClickTime = 0;
  }

  @Test
  public void loginChecksPhoneThenPasswordAndHidesKeyboard() {
    Login1Activity login = launch(Login1Activity.class);
    InputMethodManager keyboard =
        (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is shown first so that the assertion after the click proves the click hid it.
    keyboard.showSoftInput(login.etPhone, 0);
    click(login, R.id.btn_login);
    assertTrue(ShadowToast.showedToast("请输入手机号码"));
    assertFalse(shadowOf(keyboard).isSoftInputVisible());
    // Eleven digits starting with 128 are refused, while 13800138000 below passes the phone check,
    // so the check looks at more than length.
    type(login, R.id.et_phone, "12800138000");
    click(login, R.id.btn_login);
    assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
    type(login, R.id.et_phone, "13800138000");
    // A password of spaces only gets the same toast as an empty one.
    type(login, R.id.et_password, "   ");
    click(login, R.id.btn_login);
    assertTrue(ShadowToast.showedToast("请输入密码"));
    // None of the three refused taps reached the login endpoint.
    assertTrue(server.calls("api/access/user/login").isEmpty());
  }

  @Test
  public void goodLoginStoresTheSessionAndOpensMain() {
    // Collects every message OkHttp's java.util.logging logger records during the login, so the
    // test can check that the login path was logged and the token saved afterwards was not.
    Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
    StringBuffer log = new StringBuffer();
    Handler handler = new Handler() {
      @Override public void publish(LogRecord record) {
        log.append(record.getMessage()).append('\n');
      }
      @Override public void flush() {}
      @Override public void close() {}
    };
    // The handler is added before launch and removed once the main screen starts, so only this
    // login's traffic is captured.
    okhttp.addHandler(handler);
    Login1Activity login = launch(Login1Activity.class);
    type(login, R.id.et_phone, "13800138000");
    type(login, R.id.et_password, "123456");
    click(login, R.id.btn_login);
    assertStarted(MainActivity.class, waitForStarted(login));
    okhttp.removeHandler(handler);
    assertTrue(log.toString().contains("api/access/user/login"));
    assertFalse(log.toString().contains(PrefsUtils.getString("TOKEN", "")));
    assertTrue(ShadowToast.showedToast("登录成功！"));
    assertTrue(login.isFinishing());
    // With this phone and password, the server's token resolves to user 1, and USER_ID and
    // USER_INFO agree with it.
    assertSignedIn(1);
    assertTrue(PrefsUtils.getString("USER_INFO", "").contains("\"avatar\":\"avatar1.png\""));
  }

  @Test
  public void wrongPasswordFails() {
    Login1Activity login = launch(Login1Activity.class);
    type(login, R.id.et_phone, "13800138000");
    type(login, R.id.et_password, "654321");
    // performClick is called directly instead of click, and runOneTask lets exactly one
    // main-looper task run, so the second tap lands before the server has answered the first.
    login.btnLogin.performClick();
    shadowOf(Looper.getMainLooper()).runOneTask();  // the next frame: a second tap before any answer
    login.btnLogin.performClick();
    // The test waits for two toasts and then checks that the failure toast was among them.
    assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 2));
    assertTrue(ShadowToast.showedToast("登录失败！"));
    // Every dialog shown during the attempt, such as a loading dialog, must have been closed
    // again.
    assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    assertNull(shadowOf(login).getNextStartedActivity());
    assertEquals("", PrefsUtils.getString("TOKEN", ""));
  }

  @Test
  public void loginLinksOpenRegisterInsteadAndForgotPasswordOnTop() {
    Login1Activity login = launch(Login1Activity.class);
    click(login, R.id.tv_btn_forget);
    // The forgotten-password link keeps the login screen open, while the register link below
    // finishes it.
    assertStarted(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
    assertFalse(login.isFinishing());
    click(login, R.id.tv_btn_register);
    assertStarted(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
    assertTrue(login.isFinishing());
  }

  @Test
  public void registerChecksItsFieldsInOrder() {
    RegisterActivity register = launch(RegisterActivity.class);
    // The code button checks the phone first, before anything is typed.
    click(register, R.id.tv_btn_code);
    assertTrue(ShadowToast.showedToast("请输入手机号码"));
    // Ten digits only; each further tap then moves on to the next field's toast as that field gets
    // filled.
    type(register, R.id.et_phone, "1370013700");
    click(register, R.id.btn_register);
    assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
    type(register, R.id.et_phone, "13700137000");
    click(register, R.id.btn_register);
    assertTrue(ShadowToast.showedToast("请输入验证码"));
    type(register, R.id.et_code, "123456");
    click(register, R.id.btn_register);
    assertTrue(ShadowToast.showedToast("请输入密码"));
    type(register, R.id.et_password, "12345");
    click(register, R.id.btn_register);
    assertTrue(ShadowToast.showedToast("密码必须大于6位"));
    // Validation alone produced all five toasts: neither checkPhone nor register was called.
    assertTrue(server.calls("api/access/user/checkPhone").isEmpty());
    assertTrue(server.calls("api/access/user/register").isEmpty());
  }

  @Test
  public void aTakenPhoneGetsNoCode() {
    RegisterActivity register = launch(RegisterActivity.class);
    // This phone is already registered in the server data, so the checkPhone answer stops the flow
    // before any SMS is sent.
    type(register, R.id.et_phone, "13900139000");
    click(register, R.id.tv_btn_code);
    assertTrue(waitForToast("该手机号已注册"));
    assertTrue(server.calls("api/access/sms/sendSms").isEmpty());
  }

  @Test
  public void registerWithAWrongThenTheRightCodeSignsTheNewUserIn() {
    RegisterActivity register = launch(RegisterActivity.class);
    type(register, R.id.et_phone, "13700137000");
    click(register, R.id.tv_btn_code);
    assertTrue(waitForToast("验证码已发送"));
    // Registration sends smsType "0"; the reset flow sends "1", as the countdown test checks.
    assertEquals("0", server.calls("api/access/sms/sendSms").get(0).param("smsType"));
    // A code of "1" is refused by the server and no screen starts; the real code is then read back
    // from the server's table.
    type(register, R.id.et_code, "1");
    type(register, R.id.et_password, "abcdef");
    click(register, R.id.btn_register);
    assertTrue(waitForToast("验证码错误"));
    assertNull(shadowOf(register).getNextStartedActivity());
    type(register, R.id.et_code, smsCode("13700137000", 0));
    click(register, R.id.btn_register);
    assertStarted(MainActivity.class, waitForStarted(register));
    assertTrue(ShadowToast.showedToast("注册成功"));
    // The newly registered account becomes user 3.
    assertSignedIn(3);
    assertEquals("13700137000", PrefsUtils.getString("USER_PHONE", ""));
  }

  @Test
  public void anExpiredAnswerToRegisterLogsOut() {
    // A token is saved beforehand so that clearing it can be observed.
    PrefsUtils.putString("TOKEN", "old");
    RegisterActivity register = launch(RegisterActivity.class);
    type(register, R.id.et_phone, "13700137000");
    type(register, R.id.et_code, "123456");
    type(register, R.id.et_password, "abcdef");
    // breakNext makes only the next register call answer with the expired body.
    server.breakNext("api/access/user/register", BackendServer.expired().toString());
    click(register, R.id.btn_register);
    assertStarted(Login1Activity.class, waitForStarted(register));
    assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
    assertEquals("", PrefsUtils.getString("TOKEN", ""));
  }

  @Test
  public void resetChecksItsFieldsInOrderAndHidesKeyboard() {
    ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
    assertEquals("忘记密码", text(forget, R.id.tv_title));
    InputMethodManager keyboard =
        (InputMethodManager) forget.getSystemService(Context.INPUT_METHOD_SERVICE);
    keyboard.showSoftInput(forget.etPhone, 0);
    click(forget, R.id.tv_btn_code);
    assertTrue(ShadowToast.showedToast("请输入手机号码后再获取验证码"));
    assertFalse(shadowOf(keyboard).isSoftInputVisible());
    // Each row holds a field id (0 means type nothing), the text to type, and the toast expected
    // after tapping the submit button. Typed fields stay filled, so each row builds on the ones
    // before it.
    Object[][] steps = {
        {0, null, "请输入手机号码"},
        {R.id.et_phone, "1380013800", "请输入正确的手机号码"},
        {R.id.et_phone, "13800138000", "请输入验证码"},
        {R.id.et_code, "123456", "请输入新密码"},
        {R.id.et_new_pwd, "12345", "密码必须大于6位"},
        {R.id.et_new_pwd, "123456", "请输入确认密码"},
        {R.id.et_confirm_pwd, "654321", "两次输入的密码不一致"}};
    for (Object[] step : steps) {
      if ((int) step[0] != 0) {
        type(forget, (int) step[0], (String) step[1]);
      }
      click(forget, R.id.tv_btn_forget);
      // Only the latest toast is compared, so a row passes only if its message is the newest one.
      assertEquals(step[2], ShadowToast.getTextOfLatestToast());
    }
    assertTrue(server.calls("api/access/user/resetPassword").isEmpty());
  }

  @Test
  public void aSentCodeStartsTheCountdownOnceAndARefusedOneDoesNot() throws Exception {
    // Built through an ActivityController instead of launch so that the test can later drive
    // pause, stop and destroy itself.
    ActivityController<ForgetPasswordActivity> screen =
        Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
    ForgetPasswordActivity forget = screen.get();
    type(forget, R.id.et_phone, "13700137000");
    click(forget, R.id.tv_btn_code);
    // An unregistered phone gets no code, and the counting flag stays false.
    assertTrue(waitForToast("该手机号未注册"));
    assertFalse(forget.counting);
    // Reset again so the next tap is not taken as following too soon after the one above.
    ClickGuard.lastClickTime = 0;
    type(forget, R.id.et_phone, "13800138000");
    click(forget, R.id.tv_btn_code);
    click(forget, R.id.tv_btn_code);
    assertTrue(waitForToast("验证码已发送"));
    assertTrue(waitFor(() -> text(forget, R.id.tv_btn_code).equals("60秒后重新获取")));
    assertFalse(forget.tvBtnCode.isEnabled());
    // After the two quick taps the server holds two sendSms calls in total; the second carries
    // smsType 1 and the countdown shows its full 60 seconds.
    assertEquals(2, server.calls("api/access/sms/sendSms").size());
    assertEquals("1", server.calls("api/access/sms/sendSms").get(1).param("smsType"));
    List<Throwable> ticksAfterClose = new ArrayList<>();  // a tick would touch the unbound button
    // Errors that RxJava cannot deliver go into the list instead of being thrown, so a late tick
    // shows up as an entry.
    RxJavaPlugins.setErrorHandler(ticksAfterClose::add);
    screen.pause().stop().destroy();
    // Waits longer than one countdown second after destroy, so that any tick still scheduled would
    // have run before idle drains the main looper.
    Thread.sleep(1500);
    idle();
    // Restores RxJava's global error handler so that later tests are not affected.
    RxJavaPlugins.reset();
    assertTrue(ticksAfterClose.isEmpty());
  }

  @Test
  public void resetThenLoginWithTheNewPassword() {
    ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
    type(forget, R.id.et_phone, "13900139000");
    click(forget, R.id.tv_btn_code);
    assertTrue(waitForToast("验证码已发送"));
    type(forget, R.id.et_code, "1");
    type(forget, R.id.et_new_pwd, "abcdef");
    type(forget, R.id.et_confirm_pwd, "abcdef");
    click(forget, R.id.tv_btn_forget);
    assertTrue(waitForToast("验证码错误"));
    assertFalse(forget.isFinishing());
    // The reset code is the one sent with smsType 1 to this phone.
    type(forget, R.id.et_code, smsCode("13900139000", 1));
    click(forget, R.id.tv_btn_forget);
    assertTrue(waitForToast("密码修改成功"));
    assertTrue(forget.isFinishing());

    // Logging in with the new password proves the server stored it; this phone belongs to user 2.
    Login1Activity login = launch(Login1Activity.class);
    type(login, R.id.et_phone, "13900139000");
    type(login, R.id.et_password, "abcdef");
    click(login, R.id.btn_login);
    assertStarted(MainActivity.class, waitForStarted(login));
    assertSignedIn(2);
  }

  /** The code the stand-in sent to the phone, read where the phone would receive it. */
  private String smsCode(String phone, int smsType) {
    // Returns the code of the first row matching both phone and type, or null when none matches.
    for (JsonElement row : server.table("smsCodes")) {
      JsonObject sent = row.getAsJsonObject();
      if (sent.get("telephone").getAsString().equals(phone) && sent.get("smsType").getAsInt() == smsType) {
        return sent.get("code").getAsString();
      }
    }
    return null;
  }

  private void assertSignedIn(int userId) {
    // Builds a request carrying the saved token so that server.user resolves it as it would for a
    // real call.
    BackendServer.Call call = new BackendServer.Call();
    call.token = PrefsUtils.getString("TOKEN", "");
    assertEquals(userId, server.user(call).get("id").getAsInt());
    assertEquals(userId, PrefsUtils.getInt("USER_ID", 0));
    // USER_INFO must hold that same token inside its JSON text.
    assertTrue(PrefsUtils.getString("USER_INFO", "").contains("\"token\":\"" + call.token + "\""));
  }

  private static void assertStarted(Class<? extends Activity> type, Intent intent) {
    assertEquals(type.getName(), intent.getComponent().getClassName());
  }
}
