/*
 * Binds the ledenpas_profile layout. inflate builds the view tree, adds it to the parent if asked,
 * and hands the root to bind. bind looks up each required view by id in a fixed order and returns
 * one binding that holds them all. The first view it can't find ends the lookup, and that view's
 * resource name goes into a NullPointerException. The toolbar is an included layout, so it gets
 * its own ToolbarBinding, built from the view found under R.id.toolbar.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

/**
 * Holds typed references to the views of the ledenpas_profile layout. The root is a
 * SwipeRefreshLayout and is also exposed as swiper.
 */
public final class LedenpasProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView imageQR;

  @NonNull
  public final TextView ledenpasTitelLinks;

  @NonNull
  public final TextView ledenpasTitelRechts;

  @NonNull
  public final EditText naam;

  @NonNull
  public final Button opslaanBtn;

  @NonNull
  public final ImageView profielFoto;

  @NonNull
  public final TextView profielfotoWijzigen;

  @NonNull
  public final SwipeRefreshLayout swiper;

  /**
   * A nested binding, not a view; its root is the included toolbar view found in bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LedenpasProfileBinding(@NonNull SwipeRefreshLayout rootView, @NonNull EditText email,
      @NonNull ImageView imageQR, @NonNull TextView ledenpasTitelLinks,
      @NonNull TextView ledenpasTitelRechts, @NonNull EditText naam, @NonNull Button opslaanBtn,
      @NonNull ImageView profielFoto, @NonNull TextView profielfotoWijzigen,
      @NonNull SwipeRefreshLayout swiper, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.imageQR = imageQR;
    this.ledenpasTitelLinks = ledenpasTitelLinks;
    this.ledenpasTitelRechts = ledenpasTitelRechts;
    this.naam = naam;
    this.opslaanBtn = opslaanBtn;
    this.profielFoto = profielFoto;
    this.profielfotoWijzigen = profielfotoWijzigen;
    this.swiper = swiper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LedenpasProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the layout's root are ignored, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LedenpasProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, so it is added only once, below. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ledenpas_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LedenpasProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageQR;
      ImageView imageQR = rootView.findViewById(id);
      if (imageQR == null) {
        break missingId;
      }

      // Snake-case ids map to camelCase fields, e.g. ledenpas_titel_links to ledenpasTitelLinks.
      id = R.id.ledenpas_titel_links;
      TextView ledenpasTitelLinks = rootView.findViewById(id);
      if (ledenpasTitelLinks == null) {
        break missingId;
      }

      id = R.id.ledenpas_titel_rechts;
      TextView ledenpasTitelRechts = rootView.findViewById(id);
      if (ledenpasTitelRechts == null) {
        break missingId;
      }

      id = R.id.naam;
      EditText naam = rootView.findViewById(id);
      if (naam == null) {
        break missingId;
      }

      id = R.id.opslaan_btn;
      Button opslaanBtn = rootView.findViewById(id);
      if (opslaanBtn == null) {
        break missingId;
      }

      id = R.id.profiel_foto;
      ImageView profielFoto = rootView.findViewById(id);
      if (profielFoto == null) {
        break missingId;
      }

      id = R.id.profielfoto_wijzigen;
      TextView profielfotoWijzigen = rootView.findViewById(id);
      if (profielfotoWijzigen == null) {
        break missingId;
      }

      // This cast is unchecked. If the layout's root is not a SwipeRefreshLayout, a
      // ClassCastException is thrown here instead of the missing-view error.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      // The toolbar is looked up after the plain views. ToolbarBinding.bind checks the toolbar's
      // own children and throws its own error, naming the missing child rather than an id of this
      // layout.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LedenpasProfileBinding((SwipeRefreshLayout) rootView, email, imageQR,
          ledenpasTitelLinks, ledenpasTitelRechts, naam, opslaanBtn, profielFoto,
          profielfotoWijzigen, swiper, binding_toolbar);
    }
    // id still holds the view that failed, and getResourceName gives its full name, for example
    // nl.ralrenix:id/naam when the naam field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
