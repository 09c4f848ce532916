package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Base of the screen tests: the backend stand-in, launching screens and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
  protected BackendServer server;

  @Before
  public void startBackend() throws Exception {
    server = BackendServer.shared();
    server.reset();
  }

  /** Signs a backend user in the way a good login leaves the app: TOKEN, USER_ID, USER_INFO. */
  protected void signIn(int userId) {
    com.google.gson.JsonObject user = server.user(userId).deepCopy();
    user.remove("password");
    String token = server.signIn(userId);
    user.addProperty("token", token);
    app.util.PrefsUtils.putString("TOKEN", token);
    app.util.PrefsUtils.putInt("USER_ID", userId);
    app.util.PrefsUtils.putString("USER_PHONE", user.get("telephone").getAsString());
    app.util.PrefsUtils.putString("USER_INFO", user.toString());
  }

  protected static <T extends Activity> T launch(Class<T> type) {
    return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
  }

  protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  /** Runs what is due on the main looper. */
  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the main looper and the network run until the condition holds (at most 5 s). */
  protected static boolean waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return condition.getAsBoolean();
  }

  /** Waits for the next activity the given one starts (permission requests aside), or null. */
  protected static Intent waitForStarted(Activity activity) {
    ShadowActivity shadow = shadowOf(activity);
    Intent[] started = new Intent[1];
    waitFor(() -> {
      Intent next = shadow.getNextStartedActivity();
      if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
        started[0] = next;
      }
      return started[0] != null;
    });
    return started[0];
  }

  /** Waits until a toast with this text was shown. */
  protected static boolean waitForToast(String text) {
    return waitFor(() -> ShadowToast.showedToast(text));
  }

  /** Answers the screen's last permission request as the user would. */
  protected static void answerPermissions(Activity activity, boolean grant) {
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    int[] results = new int[request.requestedPermissions.length];
    java.util.Arrays.fill(results,
        grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    if (grant) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
    }
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    idle();
  }

  protected static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  protected static void click(Activity activity, int id) {
    View view = activity.findViewById(id);
    view.performClick();
    idle();
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
