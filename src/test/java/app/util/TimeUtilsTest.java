/*
 * Checks TimeUtils.formatTimeAgo: 0 gives an empty string, recent times give relative Chinese
 * texts in minutes, hours or days, and times 7 days or older give a yyyy-MM-dd HH:mm date.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

public class TimeUtilsTest {
  private static final long MINUTE = 60 * 1000L;
  private static final long HOUR = 60 * MINUTE;
  private static final long DAY = 24 * HOUR;

  /**
   * A timestamp the given number of milliseconds before now; the test runs fast enough that little
   * more time passes before formatting.
   */
  private static String ago(long millis) {
    return TimeUtils.formatTimeAgo(System.currentTimeMillis() - millis);
  }

  @Test
  public void zeroIsEmpty() {
    assertEquals("", TimeUtils.formatTimeAgo(0));
  }

  @Test
  public void boundariesBetweenUnits() {
    // Each pair sits just under and just over a unit boundary, for example 59 s versus 1 min 0.5
    // s.
    assertEquals("刚刚", ago(59 * 1000L));
    assertEquals("1分钟前", ago(MINUTE + 500));
    assertEquals("59分钟前", ago(HOUR - 1000));
    assertEquals("1小时前", ago(HOUR + 1000));
    assertEquals("23小时前", ago(DAY - 1000));
    assertEquals("1天前", ago(DAY + 1000));
    assertEquals("6天前", ago(7 * DAY - 1000));
  }

  @Test
  public void aWeekOrMoreIsADate() {
    // Eight days back is past the last relative unit, so the result must equal the same instant
    // formatted as a date.
    long when = System.currentTimeMillis() - 8 * DAY;
    assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(when)),
        TimeUtils.formatTimeAgo(when));
  }
}
