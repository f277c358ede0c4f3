/*
 * Maps a duration in milliseconds to one of nine text bucket labels, which serve as the Time Spent
 * analytics value.
 */
package app.analytics;

import kotlin.Lazy;
import kotlin.LazyKt;

import sdk.bootstrap.ServiceFactory;

public final class TimeSpentBuckets {
  public static final TimeSpentBuckets INSTANCE = new TimeSpentBuckets();
  /**
   * Created on first access to its value, not when the class loads.
   */
  public static final Lazy lazyLabels = LazyKt.lazy(new ServiceFactory(13));

  /**
   * Each range starts one past a whole second count, so 1000 gives "< 1s" and 1001 gives "1s -
   * 5s"; anything from 600001 up, and any negative value, falls through to "over 10m".
   */
  public static final String bucketLabel(long timeSpent) {
    if (timeSpent >= 0 && timeSpent < 1001) {
      return "< 1s";
    }
    if (timeSpent >= 1001 && timeSpent < 5001) {
      return "1s - 5s";
    }
    if (timeSpent >= 5001 && timeSpent < 10001) {
      return "5s - 10s";
    }
    if (timeSpent >= 10001 && timeSpent < 30001) {
      return "10s - 30s";
    }
    if (timeSpent >= 30001 && timeSpent < 60001) {
      return "30s - 60s";
    }
    if (timeSpent >= 60001 && timeSpent < 120001) {
      return "1m - 2m";
    }
    if (timeSpent >= 120001 && timeSpent < 300001) {
      return "2m - 5m";
    }
    if (timeSpent >= 300001 && timeSpent < 600001) {
      return "5m - 10m";
    }
    return "over 10m";
  }

  /** The bucket of a time spent in milliseconds, under the name the report summary reads it by. */
  public static final String fromMillis(long timeSpent) {
    return bucketLabel(timeSpent);
  }
}
