/*
 * Binds the overlay toolbar layout's logo image and toolbar to typed fields, with a RelativeLayout
 * as root. inflate loads the layout and passes the root to bind, which looks up both children by
 * id and fails on the first absent one; bind can also wrap a root inflated elsewhere.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class ToolbarOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Toolbar loginToolbar;

  private ToolbarOverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
      @NonNull Toolbar loginToolbar) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.loginToolbar = loginToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarOverlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // app_logo is checked before login_toolbar, so when both are absent the exception reports
    // app_logo.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = (ImageView) rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      // findViewById searches the root and all its descendants; a view with this id that is not
      // this androidx Toolbar raises ClassCastException rather than the missing-view exception.
      Toolbar loginToolbar = (Toolbar) rootView.findViewById(id);
      if (loginToolbar == null) {
        break missingId;
      }

      return new ToolbarOverlayBinding((RelativeLayout) rootView, appLogo, loginToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
