/*
 * Holds typed references to the views of the agenda_detail layout, so callers can reach them
 * without their own findViewById calls. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind; both paths end in bind. bind looks
 * up each required view under the root, wraps the toolbar view in a DetailToolbarBinding and
 * builds the instance. Every field is final and set once in the private constructor, so an
 * instance always reflects the view tree it was bound to. A missing view makes bind throw instead
 * of returning a partial binding.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.glide.slider.library.SliderLayout;

import nl.ralrenix.R;

public final class AgendaDetailBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the passed-in view to ConstraintLayout, so
   * binding any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SliderLayout agendaSlider;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Barrier barrierButton;

  @NonNull
  public final Barrier barrierRegistrations;

  @NonNull
  public final EditText comments;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView detailDate;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final TextView initialDeregisterBtn;

  @NonNull
  public final TextView initialRegisterBtn;

  @NonNull
  public final TextView longDate;

  @NonNull
  public final TextView opmerkingLabel;

  @NonNull
  public final EditText optionComments;

  @NonNull
  public final TextView optionText;

  /**
   * Not a looked-up child: bind fills it with the root itself cast to ConstraintLayout, so it is
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout parentView;

  /**
   * registerBtn and registerButton come from two different ids (register_btn and registerButton),
   * so they are separate views, not aliases.
   */
  @NonNull
  public final Button registerBtn;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView registrationLabel;

  @NonNull
  public final RecyclerView registrationList;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView specialDate;

  @NonNull
  public final TextView specialDescription;

  @NonNull
  public final TextView specialEventDescription;

  @NonNull
  public final ImageView specialEventImage;

  @NonNull
  public final ConstraintLayout specialFoodRequestLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDate;

  /**
   * A nested binding built from the view with id toolbar, rather than the raw view, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final DetailToolbarBinding toolbar;

  /**
   * Typed only as View, so bind accepts a view of any class under the id view6.
   */
  @NonNull
  public final View view6;

  /**
   * Only stores the references that bind has already checked. Being private, it can be reached
   * only through bind.
   */
  private AgendaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SliderLayout agendaSlider, @NonNull ImageView backgroundImage,
      @NonNull Barrier barrierButton, @NonNull Barrier barrierRegistrations,
      @NonNull EditText comments, @NonNull TextView description, @NonNull TextView detailDate,
      @NonNull Guideline guideline10, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull TextView initialDeregisterBtn, @NonNull TextView initialRegisterBtn,
      @NonNull TextView longDate, @NonNull TextView opmerkingLabel,
      @NonNull EditText optionComments, @NonNull TextView optionText,
      @NonNull ConstraintLayout parentView, @NonNull Button registerBtn,
      @NonNull Button registerButton, @NonNull TextView registrationLabel,
      @NonNull RecyclerView registrationList, @NonNull ScrollView scrollview,
      @NonNull TextView specialDate, @NonNull TextView specialDescription,
      @NonNull TextView specialEventDescription, @NonNull ImageView specialEventImage,
      @NonNull ConstraintLayout specialFoodRequestLayout, @NonNull TextView textView11,
      @NonNull TextView title, @NonNull TextView titleDate, @NonNull DetailToolbarBinding toolbar,
      @NonNull View view6) {
    this.rootView = rootView;
    this.agendaSlider = agendaSlider;
    this.backgroundImage = backgroundImage;
    this.barrierButton = barrierButton;
    this.barrierRegistrations = barrierRegistrations;
    this.comments = comments;
    this.description = description;
    this.detailDate = detailDate;
    this.guideline10 = guideline10;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.initialDeregisterBtn = initialDeregisterBtn;
    this.initialRegisterBtn = initialRegisterBtn;
    this.longDate = longDate;
    this.opmerkingLabel = opmerkingLabel;
    this.optionComments = optionComments;
    this.optionText = optionText;
    this.parentView = parentView;
    this.registerBtn = registerBtn;
    this.registerButton = registerButton;
    this.registrationLabel = registrationLabel;
    this.registrationList = registrationList;
    this.scrollview = scrollview;
    this.specialDate = specialDate;
    this.specialDescription = specialDescription;
    this.specialEventDescription = specialEventDescription;
    this.specialEventImage = specialEventImage;
    this.specialFoodRequestLayout = specialFoodRequestLayout;
    this.textView11 = textView11;
    this.title = title;
    this.titleDate = titleDate;
    this.toolbar = toolbar;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object as parentView.
    return rootView;
  }

  @NonNull
  public static AgendaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is inflated without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters suited to it.
    // attachToRoot stays false here and attaching is done by hand below, so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.agenda_detail, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup below sets id before it searches, so when a check breaks out of this block, id
    // still names the view that was not found, and the views after it are never looked up.
    // Example: if comments is absent, the block is left with id equal to R.id.comments, after
    // agendaSlider through barrierRegistrations were found.
    missingId: {
      id = R.id.agendaSlider;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view with this id but of another class therefore causes ClassCastException instead
      // of the missing-view error.
      SliderLayout agendaSlider = rootView.findViewById(id);
      if (agendaSlider == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.barrierButton;
      Barrier barrierButton = rootView.findViewById(id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.barrierRegistrations;
      Barrier barrierRegistrations = rootView.findViewById(id);
      if (barrierRegistrations == null) {
        break missingId;
      }

      id = R.id.comments;
      EditText comments = rootView.findViewById(id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_date;
      TextView detailDate = rootView.findViewById(id);
      if (detailDate == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.initial_de_register_btn;
      TextView initialDeregisterBtn = rootView.findViewById(id);
      if (initialDeregisterBtn == null) {
        break missingId;
      }

      id = R.id.initial_register_btn;
      TextView initialRegisterBtn = rootView.findViewById(id);
      if (initialRegisterBtn == null) {
        break missingId;
      }

      id = R.id.long_date;
      TextView longDate = rootView.findViewById(id);
      if (longDate == null) {
        break missingId;
      }

      id = R.id.opmerking_label;
      TextView opmerkingLabel = rootView.findViewById(id);
      if (opmerkingLabel == null) {
        break missingId;
      }

      id = R.id.optionComments;
      EditText optionComments = rootView.findViewById(id);
      if (optionComments == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      // No lookup is needed for parentView because it is the root itself. A root that is not a
      // ConstraintLayout fails here with ClassCastException, only after all the lookups above have
      // passed.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registration_label;
      TextView registrationLabel = rootView.findViewById(id);
      if (registrationLabel == null) {
        break missingId;
      }

      id = R.id.registration_list;
      RecyclerView registrationList = rootView.findViewById(id);
      if (registrationList == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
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

      id = R.id.special_food_request_layout;
      ConstraintLayout specialFoodRequestLayout = rootView.findViewById(id);
      if (specialFoodRequestLayout == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDate;
      TextView titleDate = rootView.findViewById(id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and then handed to DetailToolbarBinding.bind; the toolbar field
      // stores that call's result.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its view was found, so a missing toolbar is reported as
      // R.id.toolbar through the exception below rather than inside the nested bind.
      DetailToolbarBinding binding_toolbar = DetailToolbarBinding.bind(toolbar);

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as parentView.
      return new AgendaDetailBinding((ConstraintLayout) rootView, agendaSlider, backgroundImage,
          barrierButton, barrierRegistrations, comments, description, detailDate, guideline10,
          guideline6, guideline7, guideline8, guideline9, initialDeregisterBtn, initialRegisterBtn,
          longDate, opmerkingLabel, optionComments, optionText, parentView, registerBtn,
          registerButton, registrationLabel, registrationList, scrollview, specialDate,
          specialDescription, specialEventDescription, specialEventImage, specialFoodRequestLayout,
          textView11, title, titleDate, binding_toolbar, view6);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // nl.ralrenix:id/comments in the case above, so the message names the layout id that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, not a null return, so callers
    // never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
