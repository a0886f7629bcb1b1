/*
 * Empty marker interface, passed as the API argument of ResultListener.onGiveUp.
 */
package unnamed;

public interface ResultAPI {
}
