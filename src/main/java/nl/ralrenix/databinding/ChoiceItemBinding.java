/*
 * Binds a small layout of a TextView label and an EditText under a ConstraintLayout root. bind
 * resolves item and then item_choice, returning the binding or throwing a NullPointerException
 * with the first missing ID.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class ChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView item;

  /**
   * Editable input. Its current text must be read from this view, since the binding keeps no text
   * of its own.
   */
  @NonNull
  public final EditText itemChoice;

  private ChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView item,
      @NonNull EditText itemChoice) {
    this.rootView = rootView;
    this.item = item;
    this.itemChoice = itemChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item;
      TextView item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_choice;
      EditText itemChoice = rootView.findViewById(id);
      if (itemChoice == null) {
        break missingId;
      }

      // Both children are non-null by this point. rootView must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ChoiceItemBinding((ConstraintLayout) rootView, item, itemChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
