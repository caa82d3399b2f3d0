/*
 * Binds a condition row layout with a LinearLayout root holding an arrow image, a RelativeLayout,
 * two TextViews and a Switch. inflate creates the row and calls bind. bind checks the five
 * children in order and builds the instance, or throws a NullPointerException naming the first
 * missing ID.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class AvgListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout collapseView;

  @NonNull
  public final TextView conditionDescription;

  /**
   * This is android.widget.Switch. The view with ID condition_switch must be a Switch or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch conditionSwitch;

  @NonNull
  public final TextView conditionTitle;

  private AvgListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout collapseView, @NonNull TextView conditionDescription,
      @NonNull Switch conditionSwitch, @NonNull TextView conditionTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.collapseView = collapseView;
    this.conditionDescription = conditionDescription;
    this.conditionSwitch = conditionSwitch;
    this.conditionTitle = conditionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root is returned. With attachToParent true the same
    // root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.avg_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvgListItemBinding bind(@NonNull View rootView) {
    // Every path past the labelled block throws, so callers never receive a partly filled binding.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.collapse_view;
      RelativeLayout collapseView = rootView.findViewById(id);
      if (collapseView == null) {
        break missingId;
      }

      id = R.id.condition_description;
      TextView conditionDescription = rootView.findViewById(id);
      if (conditionDescription == null) {
        break missingId;
      }

      id = R.id.condition_switch;
      Switch conditionSwitch = rootView.findViewById(id);
      if (conditionSwitch == null) {
        break missingId;
      }

      id = R.id.condition_title;
      TextView conditionTitle = rootView.findViewById(id);
      if (conditionTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. conditionDescription and
      // conditionTitle are both TextViews, so swapping them would compile but bind each field to
      // the other's view.
      return new AvgListItemBinding((LinearLayout) rootView, arrow, collapseView,
          conditionDescription, conditionSwitch, conditionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
