package pl.brilevio.kuponi.utils.time;

/**
 * Clock2 backed by the system wall clock, returning epoch milliseconds.
 */
public class SystemClock2 implements Clock2 {
  @Override
  public long now() {
    return System.currentTimeMillis();
  }
}
