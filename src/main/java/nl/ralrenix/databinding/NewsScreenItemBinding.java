/*
 * Holds direct references to the card, image, publish-date and title views of one inflated
 * news_screen_item layout, so callers do not have to look each one up again. An instance comes
 * from inflate, which builds the view tree from the layout resource and then hands it to bind, or
 * from bind on a tree that already exists. bind checks every required view and stops at the first
 * one that is absent.
 */
package nl.ralrenix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class NewsScreenItemBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a tree with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView newsPublishDate;

  @NonNull
  public final TextView newsTitle;

  private NewsScreenItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView newsImage, @NonNull TextView newsPublishDate,
      @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.card = card;
    this.newsImage = newsImage;
    this.newsPublishDate = newsPublishDate;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can create layout params
    // suited to the parent, while the attaching itself happens on the next line. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.news_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NewsScreenItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.newsImage;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.newsPublishDate;
      TextView newsPublishDate = rootView.findViewById(id);
      if (newsPublishDate == null) {
        break missingId;
      }

      id = R.id.newsTitle;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      return new NewsScreenItemBinding((ConstraintLayout) rootView, card, newsImage,
          newsPublishDate, newsTitle);
    }
    // Reached only through a break, so id holds the lookup that failed first. For example, a tree
    // that has a card but no newsImage produces a message carrying the full resource name of the
    // newsImage id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
