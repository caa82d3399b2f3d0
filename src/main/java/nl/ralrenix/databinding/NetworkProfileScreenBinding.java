/*
 * Gives typed access to the views of the network_profile_screen layout, whose root is a
 * SwipeRefreshLayout. Both inflate overloads build the tree and end in bind, which finds each
 * required view by id, wraps the included toolbar in a ProfileToolbarBinding and hands everything
 * to the private constructor. Because only bind calls that constructor, and bind checks every
 * lookup, each field of a returned instance points at a found view and never changes afterwards. A
 * missing view makes bind throw rather than return a partial binding.
 */
package nl.ralrenix.databinding;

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

public final class NetworkProfileScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as swiper, because bind
   * casts the root instead of searching for it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final View callPhone;

  @NonNull
  public final View checkLinkedin;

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
  public final TextView email;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView22;

  /**
   * Nested binding over the included toolbar view; that layout's children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final ProfileToolbarBinding include2;

  @NonNull
  public final TextView linkedin;

  @NonNull
  public final ImageView linkedinLogo;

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
  public final View sendEmail;

  /**
   * Same instance as rootView for every binding, so swiper == getRoot() always holds.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final View view3;

  @NonNull
  public final ConstraintLayout workingAt;

  /**
   * Private, so bind is the only caller; the argument order must match the field order used in
   * bind's constructor call.
   */
  private NetworkProfileScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView about, @NonNull View callPhone, @NonNull View checkLinkedin,
      @NonNull View company, @NonNull ImageView companyImage, @NonNull TextView companyLocation,
      @NonNull TextView companyName, @NonNull ConstraintLayout constraint, @NonNull TextView email,
      @NonNull Guideline guideline3, @NonNull ImageView imageView17, @NonNull ImageView imageView22,
      @NonNull ProfileToolbarBinding include2, @NonNull TextView linkedin,
      @NonNull ImageView linkedinLogo, @NonNull TextView name,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView phone,
      @NonNull ImageView phoneIcon, @NonNull ImageView profileImage, @NonNull View sendEmail,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView textView10,
      @NonNull TextView textView13, @NonNull TextView textView16, @NonNull View view3,
      @NonNull ConstraintLayout workingAt) {
    this.rootView = rootView;
    this.about = about;
    this.callPhone = callPhone;
    this.checkLinkedin = checkLinkedin;
    this.company = company;
    this.companyImage = companyImage;
    this.companyLocation = companyLocation;
    this.companyName = companyName;
    this.constraint = constraint;
    this.email = email;
    this.guideline3 = guideline3;
    this.imageView17 = imageView17;
    this.imageView22 = imageView22;
    this.include2 = include2;
    this.linkedin = linkedin;
    this.linkedinLogo = linkedinLogo;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.phone = phone;
    this.phoneIcon = phoneIcon;
    this.profileImage = profileImage;
    this.sendEmail = sendEmail;
    this.swiper = swiper;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.view3 = view3;
    this.workingAt = workingAt;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout's own root rather than parent,
   * which bind needs; a non-null parent still lets it build layout params. When attachToParent is
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static NetworkProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in a fixed order starting at rootView; findViewById also matches rootView
   * itself and returns the first match in the tree, so a duplicated id resolves to the earliest
   * one. The search stops at the first absent id: if both call_phone and email were missing, only
   * call_phone is reported, because it is checked first.
   */
  @NonNull
  public static NetworkProfileScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is declared outside the labeled block so the value set just before a failed lookup is
    // still readable after break.
    missingId: {
      id = R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.call_phone;
      View callPhone = rootView.findViewById(id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.check_linkedin;
      View checkLinkedin = rootView.findViewById(id);
      if (checkLinkedin == null) {
        break missingId;
      }

      id = R.id.company;
      View company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_image;
      ImageView companyImage = rootView.findViewById(id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.company_location;
      TextView companyLocation = rootView.findViewById(id);
      if (companyLocation == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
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

      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by ProfileToolbarBinding.bind with
      // its own message, not by the one below.
      ProfileToolbarBinding binding_include2 = ProfileToolbarBinding.bind(include2);

      id = R.id.linkedin;
      TextView linkedin = rootView.findViewById(id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.linkedin_logo;
      ImageView linkedinLogo = rootView.findViewById(id);
      if (linkedinLogo == null) {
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

      id = R.id.phone_icon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.send_email;
      View sendEmail = rootView.findViewById(id);
      if (sendEmail == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this step cannot find a null; a root of
      // another type throws ClassCastException instead of the missing-view error.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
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

      return new NetworkProfileScreenBinding((SwipeRefreshLayout) rootView, about, callPhone,
          checkLinkedin, company, companyImage, companyLocation, companyName, constraint, email,
          guideline3, imageView17, imageView22, binding_include2, linkedin, linkedinLogo, name,
          nestedScrollView, phone, phoneIcon, profileImage, sendEmail, swiper, textView10,
          textView13, textView16, view3, workingAt);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, such as
    // nl.ralrenix:id/about.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
