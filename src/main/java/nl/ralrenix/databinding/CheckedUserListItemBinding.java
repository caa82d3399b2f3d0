/*
 * Binds a list row layout whose FrameLayout root holds a checkbox image, a profile image, name and
 * subtitle texts, a nested RecyclerView and further views. inflate passes the root to bind. bind
 * looks up eight children by ID and reuses the root as layoutToHide. It either returns the
 * instance or throws a NullPointerException naming the first ID not found.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class CheckedUserListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * Same object as rootView, so changing this view's visibility affects the whole row, not one
   * child.
   */
  @NonNull
  public final FrameLayout layoutToHide;

  @NonNull
  public final TextView name;

  /**
   * A RecyclerView inside the row. Its adapter and layout manager are not set here, so the code
   * using the binding must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView personList;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView reportIntroducee;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View view8;

  private CheckedUserListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkbox,
      @NonNull ConstraintLayout constraint, @NonNull FrameLayout layoutToHide,
      @NonNull TextView name, @NonNull RecyclerView personList, @NonNull ImageView profileImg,
      @NonNull TextView reportIntroducee, @NonNull TextView subtitle, @NonNull View view8) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.constraint = constraint;
    this.layoutToHide = layoutToHide;
    this.name = name;
    this.personList = personList;
    this.profileImg = profileImg;
    this.reportIntroducee = reportIntroducee;
    this.subtitle = subtitle;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it while attaching is deferred. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checked_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedUserListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      // Cast rather than looked up, so it leaves id unchanged. It throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout layoutToHide = (FrameLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.person_list;
      RecyclerView personList = rootView.findViewById(id);
      if (personList == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = rootView.findViewById(id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.report_introducee;
      TextView reportIntroducee = rootView.findViewById(id);
      if (reportIntroducee == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.view8;
      // Typed as a plain View, so any view type with this ID is accepted.
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // If the first seven lookups succeed but view8 is absent, the break leaves id as R.id.view8
      // and the exception names it. Otherwise this return hands all ten references to the
      // constructor.
      return new CheckedUserListItemBinding((FrameLayout) rootView, checkbox, constraint,
          layoutToHide, name, personList, profileImg, reportIntroducee, subtitle, view8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
