/*
 * Holds a fixed list of brand ids.
 */
package pl.brilevio.kuponi.notifications;

import java.util.Arrays;
import java.util.List;

public final class PriorityBrandIds {
  /**
   * Arrays.asList gives a fixed-size list: set works, but add or remove throws
   * UnsupportedOperationException.
   */
  public static final List<Long> priorityBrandIds = Arrays.asList(189L, 23L, 18L, 6L, 7L, 109L, 742L,
      2L, 5452L, 722L, 1432L, 170L, 262L, 732L, 25192L);
}
