/*
 * Wraps one list row layout and exposes its eight required children as typed public fields,
 * including a nested RecyclerView and an inner ConstraintLayout. The inflate overloads load the
 * row and call bind, which looks each child up by id in a fixed order. bind either returns a
 * complete binding or throws, naming the first child it could not find. getRoot returns the row's
 * ConstraintLayout for the caller to attach or display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class UserFromCompanyListItemBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, while the children below are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView companyArrow;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView personList;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed as plain View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View view8;

  @NonNull
  public final ConstraintLayout viewForImage;

  private UserFromCompanyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView companyArrow, @NonNull Guideline guideline5, @NonNull TextView name,
      @NonNull RecyclerView personList, @NonNull ImageView profileImg, @NonNull TextView subtitle,
      @NonNull View view8, @NonNull ConstraintLayout viewForImage) {
    this.rootView = rootView;
    this.companyArrow = companyArrow;
    this.guideline5 = guideline5;
    this.name = name;
    this.personList = personList;
    this.profileImg = profileImg;
    this.subtitle = subtitle;
    this.view8 = view8;
    this.viewForImage = viewForImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFromCompanyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFromCompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout parameters suited to that
    // parent; attaching is done by the caller or by the branch below.
    View root = inflater.inflate(R.layout.user_from_company_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFromCompanyListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in field order; if company_arrow and guideline5 exist but name does not, id
    // stays at R.id.name, the remaining five are skipped, and the message carries that id's full
    // resource name.
    missingId: {
      id = R.id.company_arrow;
      ImageView companyArrow = (ImageView) rootView.findViewById(id);
      if (companyArrow == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.person_list;
      RecyclerView personList = (RecyclerView) rootView.findViewById(id);
      if (personList == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = (ImageView) rootView.findViewById(id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.view8;
      // No cast here, so this lookup cannot fail on type, only on absence.
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view_for_image;
      ConstraintLayout viewForImage = (ConstraintLayout) rootView.findViewById(id);
      if (viewForImage == null) {
        break missingId;
      }

      return new UserFromCompanyListItemBinding((ConstraintLayout) rootView, companyArrow,
          guideline5, name, personList, profileImg, subtitle, view8, viewForImage);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources; otherwise the name has the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
