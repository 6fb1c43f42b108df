/*
 * Boolean check that ConditionalDialogProvider consults before building a dialog.
 */
package pl.brilevio.kuponi.prompt.condition;

public interface ShowCondition {

    boolean isSatisfied();
}
