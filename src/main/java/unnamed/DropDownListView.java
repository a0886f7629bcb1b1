/*
 * Declares one call that sets whether the list's selection is hidden.
 */
package unnamed;

public interface DropDownListView {
    void setListSelectionHidden(boolean hidden);
}
