/*
 * Holds typed references into the agenda list layout, whose root is a SwipeRefreshLayout and whose
 * descendants include a RecyclerView, an included toolbar and a placeholder TextView. The inflate
 * overloads feed the inflated root to bind. bind looks up each child by ID, wraps the include in a
 * ToolbarBinding, and throws a NullPointerException naming the first ID it cannot find.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class AgendaScreenBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView agendaList;

  /**
   * Child binding for the included toolbar, created in bind from the view with ID include.
   */
  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final TextView placeholder;

  /**
   * Same object as rootView: bind casts the root rather than looking it up, so getRoot and swiper
   * return one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  private AgendaScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView agendaList, @NonNull ToolbarBinding include,
      @NonNull TextView placeholder, @NonNull SwipeRefreshLayout swiper) {
    this.rootView = rootView;
    this.agendaList = agendaList;
    this.include = include;
    this.placeholder = placeholder;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agenda_screen, parent, false);
    // parent must be non-null when attachToParent is true. The root is added by hand so that this
    // method always returns the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agenda_list;
      RecyclerView agendaList = rootView.findViewById(id);
      if (agendaList == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the null check above, so an absent include is reported by this method's
      // own exception rather than inside ToolbarBinding.
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.placeholder;
      TextView placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // Needs no lookup and leaves id unchanged. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      return new AgendaScreenBinding((SwipeRefreshLayout) rootView, agendaList, binding_include,
          placeholder, swiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
