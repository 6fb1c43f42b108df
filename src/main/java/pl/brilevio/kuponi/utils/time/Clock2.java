package pl.brilevio.kuponi.utils.time;

/**
 * Supplies the current time as a long, so any implementation can stand behind it.
 */
public interface Clock2 {

  long now();
}
