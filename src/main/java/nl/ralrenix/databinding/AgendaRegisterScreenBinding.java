/*
 * Wraps the inflated agenda registration layout and holds direct references to its views, so
 * callers read fields instead of calling findViewById. Both inflate overloads route through bind.
 * bind resolves every required child by ID in a fixed order, wraps the toolbar view in its own
 * DetailToolbarBinding, and hands the results to the private constructor. A missing view stops
 * bind with a NullPointerException naming the ID that failed. Once built, an instance never
 * changes its references, since every field is final.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is non-null on
 * construction, since bind returns only after every lookup has succeeded.
 */
public final class AgendaRegisterScreenBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is the same object as parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout choiceBtn;

  @NonNull
  public final EditText company;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final ImageView newsImage;

  /**
   * Not looked up by ID: bind casts the root itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final RecyclerView registrationList;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView title;

  /**
   * Child binding for the toolbar, built in bind from the view with ID toolbar; the raw view is
   * not kept.
   */
  @NonNull
  public final DetailToolbarBinding toolbar;

  private AgendaRegisterScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout choiceBtn, @NonNull EditText company, @NonNull TextView date,
      @NonNull TextView description, @NonNull EditText email, @NonNull TextView eventDescription,
      @NonNull EditText firstName, @NonNull LinearLayout guestLayout,
      @NonNull ImageView imageView15, @NonNull EditText lastName, @NonNull ImageView newsImage,
      @NonNull ConstraintLayout parentView, @NonNull Button registerBtn,
      @NonNull RecyclerView registrationList, @NonNull TextView textView21,
      @NonNull TextView textView23, @NonNull TextView title, @NonNull DetailToolbarBinding toolbar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.choiceBtn = choiceBtn;
    this.company = company;
    this.date = date;
    this.description = description;
    this.email = email;
    this.eventDescription = eventDescription;
    this.firstName = firstName;
    this.guestLayout = guestLayout;
    this.imageView15 = imageView15;
    this.lastName = lastName;
    this.newsImage = newsImage;
    this.parentView = parentView;
    this.registerBtn = registerBtn;
    this.registrationList = registrationList;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add getRoot to a view tree itself.
   */
  @NonNull
  public static AgendaRegisterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the root
   * view.
   */
  @NonNull
  public static AgendaRegisterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the inflated root is always returned rather than
    // the parent. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.agenda_register_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected IDs, including one inflated elsewhere.
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static AgendaRegisterScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so when a lookup returns null, the code after the block
    // can report exactly that ID.
    int id;
    // Every failed lookup breaks out of this labelled block, and the block otherwise ends in a
    // return, so reaching the code after it means a view was missing. For example, if arrow and
    // choice_btn resolve but company does not, id equals R.id.company at the break and the
    // exception names that ID.
    missingId: {
      id = R.id.arrow;
      // findViewById searches rootView and its descendants. Its generic result is cast to
      // ImageView on assignment, so a view of another type with this ID throws ClassCastException
      // rather than returning null.
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.choice_btn;
      RelativeLayout choiceBtn = rootView.findViewById(id);
      if (choiceBtn == null) {
        break missingId;
      }

      id = R.id.company;
      EditText company = rootView.findViewById(id);
      if (company == null) {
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

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = rootView.findViewById(id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.guest_layout;
      LinearLayout guestLayout = rootView.findViewById(id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      // Takes the root itself, not a child, so id is not updated and this step cannot fail on a
      // missing view.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.registration_list;
      RecyclerView registrationList = rootView.findViewById(id);
      if (registrationList == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is checked for null before it is handed to DetailToolbarBinding.bind, so
      // an absent toolbar is reported by this method's own exception.
      DetailToolbarBinding binding_toolbar = DetailToolbarBinding.bind(toolbar);

      // Arguments must follow the constructor's parameter order. Several share a type, such as the
      // TextViews, so a swap would compile yet bind the wrong view.
      return new AgendaRegisterScreenBinding((ConstraintLayout) rootView, arrow, choiceBtn,
          company, date, description, email, eventDescription, firstName, guestLayout, imageView15,
          lastName, newsImage, parentView, registerBtn, registrationList, textView21, textView23,
          title, binding_toolbar);
    }
    // getResourceName gives the package-qualified form, e.g. "nl.ralrenix:id/title", which goes
    // into the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a null lookup; the message is the fixed prefix joined to the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
