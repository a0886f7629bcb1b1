package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * When the list reports a real selection, this makes the popup's list selection shown again.
 * INVALID_POSITION is ignored.
 */
public class PopupItemSelectedListener implements AdapterView.OnItemSelectedListener {

  public final ListPopupWindow popupWindow;

  public PopupItemSelectedListener(ListPopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (position != AdapterView.INVALID_POSITION) {
      DropDownListView dropDownListView = (DropDownListView) popupWindow.getListView();
      // The list is null while the popup has no list, and the call is then skipped.
      if (dropDownListView != null) {
        dropDownListView.setListSelectionHidden(false);
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // no-op.
  }
}
