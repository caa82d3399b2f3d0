/*
 * Binds the network_screen layout, rooted at a SwipeRefreshLayout, to typed fields. Both inflate
 * overloads inflate without attaching and then call bind. bind finds each view by id, wraps the
 * included toolbar in a ToolbarBinding, and either returns a complete instance or throws, naming
 * the first missing id. The root also serves as the swiper field.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import nl.ralrenix.R;

public final class NetworkScreenBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final RecyclerView networkList;

  @NonNull
  public final TextView networkPlaceholder;

  @NonNull
  public final EditText searchField;

  /**
   * Same object as rootView; bind fills it from the root itself, not by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TabLayout tabbar;

  /**
   * Nested binding over the included toolbar view; the toolbar's children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView userPlaceholder;

  private NetworkScreenBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView imageView8,
      @NonNull RecyclerView networkList, @NonNull TextView networkPlaceholder,
      @NonNull EditText searchField, @NonNull SwipeRefreshLayout swiper, @NonNull TabLayout tabbar,
      @NonNull ToolbarBinding toolbar, @NonNull TextView userPlaceholder) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.networkList = networkList;
    this.networkPlaceholder = networkPlaceholder;
    this.searchField = searchField;
    this.swiper = swiper;
    this.tabbar = tabbar;
    this.toolbar = toolbar;
    this.userPlaceholder = userPlaceholder;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, which bind
    // needs; parent still supplies layout params. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.network_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Views are checked in field order; the first absent view stops the search, and its id is the
    // one reported.
    missingId: {
      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.network_list;
      RecyclerView networkList = rootView.findViewById(id);
      if (networkList == null) {
        break missingId;
      }

      id = R.id.network_placeholder;
      TextView networkPlaceholder = rootView.findViewById(id);
      if (networkPlaceholder == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so a root that is not a SwipeRefreshLayout
      // fails here with ClassCastException, before tabbar and the later views are checked.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      id = R.id.tabbar;
      TabLayout tabbar = rootView.findViewById(id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar layout throws from ToolbarBinding.bind, with that call's
      // own message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.user_placeholder;
      TextView userPlaceholder = rootView.findViewById(id);
      if (userPlaceholder == null) {
        break missingId;
      }

      return new NetworkScreenBinding((SwipeRefreshLayout) rootView, imageView8, networkList,
          networkPlaceholder, searchField, swiper, tabbar, binding_toolbar, userPlaceholder);
    }
    // Converts the numeric id to a readable name, such as nl.ralrenix:id/tabbar, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
