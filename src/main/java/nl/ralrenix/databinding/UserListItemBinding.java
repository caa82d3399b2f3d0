/*
 * Holds typed references to the seven required children of a list row layout, among them name and
 * subtitle texts, a profile image, an arrow image and a nested RecyclerView. inflate loads the row
 * and passes its root to bind. bind resolves every child once by id, in field order, and either
 * builds the binding or throws for the first absent child, so a returned binding never holds a
 * null field.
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

public final class UserListItemBinding implements ViewBinding {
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

  @NonNull
  public final View view8;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private UserListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView companyArrow,
      @NonNull Guideline guideline5, @NonNull TextView name, @NonNull RecyclerView personList,
      @NonNull ImageView profileImg, @NonNull TextView subtitle, @NonNull View view8) {
    this.rootView = rootView;
    this.companyArrow = companyArrow;
    this.guideline5 = guideline5;
    this.name = name;
    this.personList = personList;
    this.profileImg = profileImg;
    this.subtitle = subtitle;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the row root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The labeled block turns seven null checks into one exit path: a break skips straight to the
    // error, while full success returns from inside and never reaches it.
    missingId: {
      id = R.id.company_arrow;
      ImageView companyArrow = (ImageView) rootView.findViewById(id);
      if (companyArrow == null) {
        break missingId;
      }

      id = R.id.guideline5;
      // A Guideline is a ConstraintLayout helper view, so it is found by id like any other child.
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
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a different root type throws ClassCastException
      // even when every child was found.
      return new UserListItemBinding((ConstraintLayout) rootView, companyArrow, guideline5, name,
          personList, profileImg, subtitle, view8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
