/*
 * Binds a dialog layout holding a LinearLayout for conditions, an inner ConstraintLayout and a
 * TextView with a send-style ID, under a ConstraintLayout root. bind finds condition_list,
 * content_view and send_condition_btn by ID and reuses the root as parent. It then builds the
 * instance, or throws a NullPointerException with the missing ID's name if any lookup fails.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class AvgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout conditionList;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Same object as rootView. It is unrelated to the parent argument of inflate, which is only the
   * container the root may be added to.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView sendConditionBtn;

  private AvgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout conditionList, @NonNull ConstraintLayout contentView,
      @NonNull ConstraintLayout parent, @NonNull TextView sendConditionBtn) {
    this.rootView = rootView;
    this.conditionList = conditionList;
    this.contentView = contentView;
    this.parent = parent;
    this.sendConditionBtn = sendConditionBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avg_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvgDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.condition_list;
      LinearLayout conditionList = rootView.findViewById(id);
      if (conditionList == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.content_view. The failure report is
      // unaffected, because only a null lookup breaks out.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.send_condition_btn;
      TextView sendConditionBtn = rootView.findViewById(id);
      if (sendConditionBtn == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the same cast result becomes both the root and the
      // parent field.
      return new AvgDialogBinding((ConstraintLayout) rootView, conditionList, contentView, parent,
          sendConditionBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
