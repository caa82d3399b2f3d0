/*
 * Binds the news_screen_header layout: a ConstraintLayout root with two TextViews, an ImageView
 * and one plain View. inflate creates the tree unattached and calls bind. bind finds the four
 * views by id in order and either builds the immutable binding or throws, naming the first missing
 * id.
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

public final class NewsScreenHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsHeaderPublishDate;

  @NonNull
  public final TextView newsHeaderTitle;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final View view;

  private NewsScreenHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newsHeaderPublishDate, @NonNull TextView newsHeaderTitle,
      @NonNull ImageView newsImage, @NonNull View view) {
    this.rootView = rootView;
    this.newsHeaderPublishDate = newsHeaderPublishDate;
    this.newsHeaderTitle = newsHeaderTitle;
    this.newsImage = newsImage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsScreenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsScreenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach makes it return the layout root, not parent; the root is
    // attached afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_screen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsScreenHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The four views are checked in field order; if several are absent, only the earliest,
    // starting with news_header_publish_date, is reported.
    missingId: {
      id = R.id.news_header_publish_date;
      TextView newsHeaderPublishDate = rootView.findViewById(id);
      if (newsHeaderPublishDate == null) {
        break missingId;
      }

      id = R.id.news_header_title;
      TextView newsHeaderTitle = rootView.findViewById(id);
      if (newsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root's type is checked only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new NewsScreenHeaderBinding((ConstraintLayout) rootView, newsHeaderPublishDate,
          newsHeaderTitle, newsImage, view);
    }
    // Converts the numeric id to a name such as nl.ralrenix:id/news_image so the exception shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
