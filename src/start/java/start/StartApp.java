/*
 * Launches the app under Robolectric from its launcher intent and walks from screen to screen.
 * Each activity is built and resumed, then the main looper runs until the activity starts another
 * one or the time runs out. The intent it started becomes the next screen. Permission requests met
 * along the way are answered as granted, and each screen's visible texts are printed and drawn to
 * PNG files, along with any dialog that is showing.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app under Robolectric the way a launcher tap would, against the backend
 * stand-in on a free port of this machine. It follows the activities the app starts, prints each
 * screen's activity and visible texts and saves a PNG of each under target/screens/.
 */
public final class StartApp {
  /**
   * The walk stops after 6 screens even if the app keeps starting activities. Each screen gets
   * 6000 ms of real time to start the next one.
   */
  private static final int MAX_SCREENS = 6;
  private static final long SETTLE_MILLIS = 6000;

  public static void main(String[] args) {
    // The exit code is 0 only when the launch test passed; failure traces go to standard error.
    Result result = JUnitCore.runClasses(Launch.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public static class Launch {
    @Test
    public void launch() throws Exception {
      BackendServer backend = BackendServer.shared();
      System.out.println("backend stand-in: " + backend.baseUrl());
      Context app = RuntimeEnvironment.getApplication();
      // With no launcher intent, next is null and no screen is visited.
      Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      File dir = new File("target/screens");
      dir.mkdirs();
      for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
        Class<? extends Activity> type =
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and making it visible before
        // settle runs it.
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        Intent started = settle(activity);
        String name = String.format("%02d-%s", n, type.getSimpleName());
        System.out.println("== screen " + n + ": " + type.getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
          System.out.println("   " + text);
        }
        save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
        // Only a dialog that is still showing is printed and saved, next to the screen's own
        // picture.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
          System.out.println("   [dialog]");
          for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
            System.out.println("   " + text);
          }
          save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        }
        next = started;
      }
    }

    /**
     * The last request already answered. getLastRequestedPermission keeps returning the same
     * request, so without this each 50 ms pass would answer it again; being static, it carries
     * over to the next screen.
     */
    private static ShadowActivity.PermissionsRequest answered;

    /** Lets the screen run (main looper, network, timers) until it starts another one. */
    private static Intent settle(Activity activity) throws InterruptedException {
      ShadowActivity shadow = shadowOf(activity);
      long end = System.currentTimeMillis() + SETTLE_MILLIS;
      while (System.currentTimeMillis() < end) {
        // Advances the looper clock by 50 ms and runs what is due. The 20 ms real sleep below
        // gives background threads time to deliver work. After SETTLE_MILLIS of real time with no
        // new screen, settle returns null and the walk ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != answered) {
          answered = request;
          answerPermissions(activity, request);
        }
        Intent started = shadow.getNextStartedActivity();
        // Only intents naming a component can be built as the next activity. One more idle lets
        // the current screen finish its pending main-thread work before it is captured.
        if (started != null && started.getComponent() != null) {
          shadowOf(Looper.getMainLooper()).idle();
          return started;
        }
        Thread.sleep(20);
      }
      return null;
    }

    /** The system's part of a permission request: it reports the permissions as granted. */
    private static void answerPermissions(Activity activity, ShadowActivity.PermissionsRequest request) {
      // The grant is recorded in the app before the activity hears that every permission was
      // granted.
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
      int[] results = new int[request.requestedPermissions.length];
      java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
      System.out.println("   (system: granted " + String.join(", ", request.requestedPermissions) + ")");
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static List<String> visibleTexts(View view) {
      List<String> out = new ArrayList<>();
      // A hidden view hides its whole subtree, so its children are not visited.
      if (!view.isShown()) {
        return out;
      }
      if (view instanceof TextView) {
        TextView text = (TextView) view;
        // An empty TextView is listed by its hint, marked "(hint) "; views with neither text nor
        // hint are left out.
        CharSequence value = text.getText().length() > 0 ? text.getText() : text.getHint();
        if (value != null && value.length() > 0) {
          out.add((text.getText().length() > 0 ? "" : "(hint) ") + value);
        }
      }
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
          out.addAll(visibleTexts(group.getChildAt(i)));
        }
      }
      return out;
    }

    private static void save(View root, File file) throws Exception {
      // A window that was never laid out has size 0 and is drawn at 720x1280 instead.
      int width = root.getWidth() > 0 ? root.getWidth() : 720;
      int height = root.getHeight() > 0 ? root.getHeight() : 1280;
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // White is painted first so parts the views leave undrawn do not come out transparent in the
      // PNG.
      canvas.drawColor(Color.WHITE);
      root.draw(canvas);
      try (FileOutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("   saved " + file.getPath());
    }
  }
}
