/*
 * Gives typed access to the views of one agenda entry, whose root is a ConstraintLayout holding a
 * CardView, date texts, images and a register label. inflate creates the layout and passes its
 * root to bind. bind resolves ten children by ID in field order and calls the private constructor,
 * or throws a NullPointerException naming the first ID not found. No child binding is nested here,
 * and the root is not repeated as a separate field.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class AgendaScreenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView monthName;

  /**
   * Typed as a TextView, not a Button. The view with ID register_button must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView registerButton;

  @NonNull
  public final ImageView registeredIcon;

  @NonNull
  public final TextView timeAndLocation;

  @NonNull
  public final TextView title;

  /**
   * Held as a plain View, so bind accepts any view type for the ID view10.
   */
  @NonNull
  public final View view10;

  private AgendaScreenItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView dayNumber, @NonNull ImageView imageView12, @NonNull ImageView img,
      @NonNull TextView monthName, @NonNull TextView registerButton,
      @NonNull ImageView registeredIcon, @NonNull TextView timeAndLocation,
      @NonNull TextView title, @NonNull View view10) {
    this.rootView = rootView;
    this.card = card;
    this.dayNumber = dayNumber;
    this.imageView12 = imageView12;
    this.img = img;
    this.monthName = monthName;
    this.registerButton = registerButton;
    this.registeredIcon = registeredIcon;
    this.timeAndLocation = timeAndLocation;
    this.title = title;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout params even though attaching waits for the check
    // below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.agenda_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaScreenItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so after a break it still names the ID that returned null. For
    // example, it holds R.id.monthName when card through img were found but monthName was not.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dayNumber;
      TextView dayNumber = rootView.findViewById(id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = rootView.findViewById(id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registered_icon;
      ImageView registeredIcon = rootView.findViewById(id);
      if (registeredIcon == null) {
        break missingId;
      }

      id = R.id.timeAndLocation;
      TextView timeAndLocation = rootView.findViewById(id);
      if (timeAndLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. rootView must be a ConstraintLayout
      // or the cast throws.
      return new AgendaScreenItemBinding((ConstraintLayout) rootView, card, dayNumber, imageView12,
          img, monthName, registerButton, registeredIcon, timeAndLocation, title, view10);
    }
    // The name lookup runs only on the failure path, so a successful bind does no resource access
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
