/*
 * Checks under Robolectric that DeviceInfo.getChannel returns "official" for the running
 * application's context.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
  @Test
  public void channelComesFromManifestMetaData() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("official", DeviceInfo.getChannel(context));
  }
}
