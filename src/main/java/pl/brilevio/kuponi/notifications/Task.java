/*
 * One-method contract for a unit of work run by its caller, implemented by BrandsSeeder.
 */
package pl.brilevio.kuponi.notifications;

public interface Task {
  void run();
}
