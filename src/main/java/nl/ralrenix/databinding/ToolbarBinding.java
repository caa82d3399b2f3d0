/*
 * Binds the views of the toolbar layout to typed fields so callers reach them without repeated
 * lookups. Either inflate overload loads the layout and hands its root to bind, which finds each
 * required child by id and builds the object. bind can also be called directly on a root that was
 * inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView toolbarImage;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView logout,
      @NonNull TextView textView7, @NonNull ImageView toolbarImage) {
    this.rootView = rootView;
    this.logout = logout;
    this.textView7 = textView7;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root's layout parameters be built for that
    // parent, and the attach happens separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup breaks out of this block on the first null, leaving id at that view; with logout
    // found but textView7 absent, the message names textView7 and toolbar_image is never looked
    // up.
    missingId: {
      id = R.id.logout;
      TextView logout = (TextView) rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = (ImageView) rootView.findViewById(id);
      if (toolbarImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ToolbarBinding((ConstraintLayout) rootView, logout, textView7, toolbarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
