/*
 * Binds the profile_toolbar layout to references for its back button and image. The same bind is
 * used both when inflating the layout on its own and when the layout appears as an include inside
 * the profile screen. A missing child stops bind with the id of the first absent view.
 */
package nl.ralrenix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class ProfileToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only the base View API, such as click listeners, is available on it
   * without a cast.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final ImageView image;

  private ProfileToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View backButton,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for generating layout params. Attaching happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static ProfileToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before image. A layout missing both views reports back_button.
      id = R.id.back_button;
      View backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, so an include whose root is of another type fails
      // here with a ClassCastException.
      return new ProfileToolbarBinding((ConstraintLayout) rootView, backButton, image);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
