/*
 * Binds the views of the agenda_register_choice_screen layout into typed final fields, reached
 * through getRoot or the public fields. The inflate overloads inflate the layout, optionally add
 * it to a parent and then defer to bind. bind looks up the required views in a fixed order and
 * builds the instance only when all of them exist.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class AgendaRegisterChoiceScreenBinding implements ViewBinding {
  /**
   * The same object as parentView; bind gets both by casting the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView title;

  /**
   * Declared as a plain View, so a view of any class under id view5 is accepted.
   */
  @NonNull
  public final View view5;

  private AgendaRegisterChoiceScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout choiceLayout, @NonNull TextView date, @NonNull TextView description,
      @NonNull TextView eventDescription, @NonNull ImageView newsImage,
      @NonNull ConstraintLayout parentView, @NonNull Button saveBtn, @NonNull TextView title,
      @NonNull View view5) {
    this.rootView = rootView;
    this.choiceLayout = choiceLayout;
    this.date = date;
    this.description = description;
    this.eventDescription = eventDescription;
    this.newsImage = newsImage;
    this.parentView = parentView;
    this.saveBtn = saveBtn;
    this.title = title;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaRegisterChoiceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaRegisterChoiceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens in the check below, so it is done at
    // most once, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.agenda_register_choice_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaRegisterChoiceScreenBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Because id is set before each search, a break leaves it holding the id of the first missing
    // view. For example, if save_btn is absent after the five earlier lookups succeeded, id equals
    // R.id.save_btn and title and view5 are never searched.
    missingId: {
      id = R.id.choice_layout;
      LinearLayout choiceLayout = rootView.findViewById(id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = rootView.findViewById(id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.newsImage;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      // parentView is the root itself rather than a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.save_btn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      return new AgendaRegisterChoiceScreenBinding((ConstraintLayout) rootView, choiceLayout, date,
          description, eventDescription, newsImage, parentView, saveBtn, title, view5);
    }
    // The name comes back in package:type/entry form, such as nl.ralrenix:id/save_btn in the
    // example above, and is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
