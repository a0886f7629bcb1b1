/*
 * Empty marker interface, passed as the list argument of ResultListener.onGiveUp.
 */
package unnamed;

public interface ResultList {
}
