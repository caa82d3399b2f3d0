/*
 * Binds the splash_screen layout to references for its guideline, three images, two text views,
 * update button and a nested update container. An instance comes from inflate, which builds the
 * tree and passes it to bind, or from bind on an existing tree. bind checks the children in a
 * fixed order, stops at the first missing one, and stores the root twice, as rootView and as
 * parentView.
 */
package nl.ralrenix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A positioning helper from ConstraintLayout. It places other views and shows nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView launchImage;

  /**
   * The same instance as rootView. bind assigns the root here instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Button updateBtn;

  /**
   * A ConstraintLayout found by id inside the root, so it is a separate container from parentView.
   */
  @NonNull
  public final ConstraintLayout updateLayout;

  /**
   * Private, so instances come only from bind after every view has been checked. Arguments are
   * positional, and there are several of each type, so a swap would compile without error.
   */
  private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageView2, @NonNull ImageView imageView7, @NonNull ImageView launchImage,
      @NonNull ConstraintLayout parentView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull Button updateBtn,
      @NonNull ConstraintLayout updateLayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView2 = imageView2;
    this.imageView7 = imageView7;
    this.launchImage = launchImage;
    this.parentView = parentView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.updateBtn = updateBtn;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens on the next line and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup. A tree lacking both imageView7 and update_btn stops
      // at imageView7, because that one is checked first.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.launchImage;
      ImageView launchImage = rootView.findViewById(id);
      if (launchImage == null) {
        break missingId;
      }

      // The root is cast with no lookup. A root that is not a ConstraintLayout throws a
      // ClassCastException at this point, after the image lookups above have passed.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_layout;
      ConstraintLayout updateLayout = rootView.findViewById(id);
      if (updateLayout == null) {
        break missingId;
      }

      // rootView and parentView receive the same root object.
      return new SplashScreenBinding((ConstraintLayout) rootView, guideline, imageView2, imageView7,
          launchImage, parentView, textView4, textView5, updateBtn, updateLayout);
    }
    // Reached only through a break. id holds the failed lookup, which getResourceName turns into
    // the resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
