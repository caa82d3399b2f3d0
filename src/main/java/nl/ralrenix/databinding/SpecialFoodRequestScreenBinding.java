/*
 * Binds the special_food_request_screen layout to typed references for its comment input, date and
 * description texts, event image, register button and an extra label. An instance comes from
 * inflate, which builds the tree and delegates to bind, or from bind on an existing tree. bind
 * looks up each child in a fixed order, throws at the first missing id, and reuses the root itself
 * as specialFoodRequestLayout.
 */
package nl.ralrenix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class SpecialFoodRequestScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An EditText, so callers can read text the user has typed into it as well as set its contents.
   */
  @NonNull
  public final EditText comments;

  @NonNull
  public final TextView detailDate;

  /**
   * Typed as Button rather than plain View, so Button-specific API is available without a cast.
   */
  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView specialDate;

  @NonNull
  public final TextView specialDescription;

  @NonNull
  public final TextView specialEventDescription;

  @NonNull
  public final ImageView specialEventImage;

  /**
   * Not a separate child view. bind assigns the root here, making it the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout specialFoodRequestLayout;

  @NonNull
  public final TextView textView11;

  /**
   * Private, so every instance passes through bind's checks. Arguments are positional, and since
   * several of them are TextViews, a wrong order would still compile.
   */
  private SpecialFoodRequestScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText comments, @NonNull TextView detailDate, @NonNull Button registerBtn,
      @NonNull TextView specialDate, @NonNull TextView specialDescription,
      @NonNull TextView specialEventDescription, @NonNull ImageView specialEventImage,
      @NonNull ConstraintLayout specialFoodRequestLayout, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.comments = comments;
    this.detailDate = detailDate;
    this.registerBtn = registerBtn;
    this.specialDate = specialDate;
    this.specialDescription = specialDescription;
    this.specialEventDescription = specialEventDescription;
    this.specialEventImage = specialEventImage;
    this.specialFoodRequestLayout = specialFoodRequestLayout;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialFoodRequestScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialFoodRequestScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by hand below and fails on a
    // null parent.
    View root = inflater.inflate(R.layout.special_food_request_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static SpecialFoodRequestScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. If comments is present but detail_date is absent, the break
      // leaves id set to the detail_date id, and that is the view named in the exception.
      id = R.id.comments;
      EditText comments = rootView.findViewById(id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.detail_date;
      TextView detailDate = rootView.findViewById(id);
      if (detailDate == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.special_date;
      TextView specialDate = rootView.findViewById(id);
      if (specialDate == null) {
        break missingId;
      }

      id = R.id.special_description;
      TextView specialDescription = rootView.findViewById(id);
      if (specialDescription == null) {
        break missingId;
      }

      id = R.id.special_event_description;
      TextView specialEventDescription = rootView.findViewById(id);
      if (specialEventDescription == null) {
        break missingId;
      }

      id = R.id.special_event_image;
      ImageView specialEventImage = rootView.findViewById(id);
      if (specialEventImage == null) {
        break missingId;
      }

      // No lookup and no null check happen here. A root that is not a ConstraintLayout throws a
      // ClassCastException, but only after every earlier lookup has succeeded.
      ConstraintLayout specialFoodRequestLayout = (ConstraintLayout) rootView;

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      // rootView and specialFoodRequestLayout both receive the same root object.
      return new SpecialFoodRequestScreenBinding((ConstraintLayout) rootView, comments, detailDate,
          registerBtn, specialDate, specialDescription, specialEventDescription, specialEventImage,
          specialFoodRequestLayout, textView11);
    }
    // Reached only through a break, with id set to the lookup that failed. The exception message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
