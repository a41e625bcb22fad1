/*
 * Abstract binding for a two-button dialog layout; it passes only the bindings, root and field
 * count upward and stores neither button.
 */
package mivabex.com.blocdenotas.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddDrawing, Button btnOpenDraw) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
