/*
 * Binds the inflated profile_screen layout, whose root is a pull-to-refresh container, to typed
 * references for its text fields, edit icons, images, guidelines and action views. An instance
 * comes from inflate, which builds the tree and delegates to bind, or from bind on an existing
 * tree. bind looks up each view in a fixed order and stops at the first id it cannot find. It also
 * builds a nested ProfileToolbarBinding for the included toolbar, and that nested bind runs its
 * own checks first. The root reference is stored twice: once as rootView and once as swiper.
 */
package nl.ralrenix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class ProfileScreenBinding implements ViewBinding {
  /**
   * This is the same object as swiper, because bind takes both from the single root view passed
   * in.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView about;

  /**
   * company, logoutButton, save and view3 are typed as plain View. Only the base View API is
   * available on them unless a caller casts to something more specific.
   */
  @NonNull
  public final View company;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final TextView companyLocation;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView editAbout;

  @NonNull
  public final ImageView editEmail;

  @NonNull
  public final ImageView editFunction;

  @NonNull
  public final ImageView editLinkedin;

  @NonNull
  public final ImageView editPhone;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView function;

  /**
   * Layout helpers from ConstraintLayout. They position other views and are not meant to display
   * content.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView22;

  /**
   * Nested binding for the included toolbar, built by ProfileToolbarBinding.bind. Through it a
   * caller reaches the toolbar's back button and image without doing its own lookups.
   */
  @NonNull
  public final ProfileToolbarBinding include2;

  @NonNull
  public final TextView linkedin;

  @NonNull
  public final ImageView linkedinLogo;

  @NonNull
  public final View logoutButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final View save;

  /**
   * Not found by id. bind assigns the root view itself here, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView333;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view3;

  @NonNull
  public final ConstraintLayout workingAt;

  /**
   * Private, so bind is the only way to create an instance, and that guarantees every reference
   * was checked first. The arguments are positional: swapping two views of the same type would
   * still compile but bind the wrong view.
   */
  private ProfileScreenBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView about,
      @NonNull View company, @NonNull ImageView companyImage, @NonNull TextView companyLocation,
      @NonNull TextView companyName, @NonNull ConstraintLayout constraint,
      @NonNull ImageView editAbout, @NonNull ImageView editEmail, @NonNull ImageView editFunction,
      @NonNull ImageView editLinkedin, @NonNull ImageView editPhone, @NonNull TextView email,
      @NonNull TextView function, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageView imageView17, @NonNull ImageView imageView22,
      @NonNull ProfileToolbarBinding include2, @NonNull TextView linkedin,
      @NonNull ImageView linkedinLogo, @NonNull View logoutButton, @NonNull TextView name,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView phone,
      @NonNull ImageView phoneIcon, @NonNull ImageView profileImage, @NonNull View save,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView textView10,
      @NonNull TextView textView110, @NonNull TextView textView13, @NonNull TextView textView16,
      @NonNull TextView textView3, @NonNull TextView textView333, @NonNull TextView textView9,
      @NonNull View view3, @NonNull ConstraintLayout workingAt) {
    this.rootView = rootView;
    this.about = about;
    this.company = company;
    this.companyImage = companyImage;
    this.companyLocation = companyLocation;
    this.companyName = companyName;
    this.constraint = constraint;
    this.editAbout = editAbout;
    this.editEmail = editEmail;
    this.editFunction = editFunction;
    this.editLinkedin = editLinkedin;
    this.editPhone = editPhone;
    this.email = email;
    this.function = function;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView17 = imageView17;
    this.imageView22 = imageView22;
    this.include2 = include2;
    this.linkedin = linkedin;
    this.linkedinLogo = linkedinLogo;
    this.logoutButton = logoutButton;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.phone = phone;
    this.phoneIcon = phoneIcon;
    this.profileImage = profileImage;
    this.save = save;
    this.swiper = swiper;
    this.textView10 = textView10;
    this.textView110 = textView110;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.textView3 = textView3;
    this.textView333 = textView333;
    this.textView9 = textView9;
    this.view3 = view3;
    this.workingAt = workingAt;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params. Attaching is
    // done by hand on the next line, which means parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in the same order as the fields. id is overwritten before each lookup, so
    // when a break happens it names exactly the view that was missing. For example, if about and
    // company are found but companyImage is absent, the loop stops there with id holding the
    // companyImage id.
    missingId: {
      id = R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.company;
      View company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyImage;
      ImageView companyImage = rootView.findViewById(id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.companyLocation;
      TextView companyLocation = rootView.findViewById(id);
      if (companyLocation == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.editAbout;
      ImageView editAbout = rootView.findViewById(id);
      if (editAbout == null) {
        break missingId;
      }

      id = R.id.editEmail;
      ImageView editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFunction;
      ImageView editFunction = rootView.findViewById(id);
      if (editFunction == null) {
        break missingId;
      }

      id = R.id.editLinkedin;
      ImageView editLinkedin = rootView.findViewById(id);
      if (editLinkedin == null) {
        break missingId;
      }

      id = R.id.editPhone;
      ImageView editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.function;
      TextView function = rootView.findViewById(id);
      if (function == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      // The included layout is found through the id given on its include tag. Its own child views
      // are then resolved relative to that included view.
      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Runs the toolbar's own checks right away. A toolbar without back_button or image throws
      // from that bind, naming that id, before any of the lookups below this point are reached.
      ProfileToolbarBinding binding_include2 = ProfileToolbarBinding.bind(include2);

      id = R.id.linkedin;
      TextView linkedin = rootView.findViewById(id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.linkedinLogo;
      ImageView linkedinLogo = rootView.findViewById(id);
      if (linkedinLogo == null) {
        break missingId;
      }

      // Some layout ids are written in snake_case, such as logout_button, profile_image and
      // working_at, while their fields use camelCase. A change to an id in the layout therefore
      // has to be matched here and in the field.
      id = R.id.logout_button;
      View logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.save;
      View save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // The root is used directly with no lookup. A root that is not a SwipeRefreshLayout throws a
      // ClassCastException here, and only after every earlier lookup has already succeeded.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView110;
      TextView textView110 = rootView.findViewById(id);
      if (textView110 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView333;
      TextView textView333 = rootView.findViewById(id);
      if (textView333 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.working_at;
      ConstraintLayout workingAt = rootView.findViewById(id);
      if (workingAt == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so rootView and swiper end up as the same
      // instance. include2 receives the nested binding object, not the raw included view.
      return new ProfileScreenBinding((SwipeRefreshLayout) rootView, about, company, companyImage,
          companyLocation, companyName, constraint, editAbout, editEmail, editFunction,
          editLinkedin, editPhone, email, function, guideline2, guideline3, imageView17,
          imageView22, binding_include2, linkedin, linkedinLogo, logoutButton, name,
          nestedScrollView, phone, phoneIcon, profileImage, save, swiper, textView10, textView110,
          textView13, textView16, textView3, textView333, textView9, view3, workingAt);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, so the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
