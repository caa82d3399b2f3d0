/*
 * Binds the news_detail layout, whose root is a ConstraintLayout. Each inflate overload creates
 * the tree without attaching it and passes it to bind. bind looks up each required view by id in a
 * fixed order, wraps the included toolbar in a DetailToolbarBinding, and hands all of them to the
 * private constructor. An absent id stops binding with an exception, so a returned instance never
 * holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.glide.slider.library.SliderLayout;

import nl.ralrenix.R;

public final class NewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final ImageView newsDetailImage;

  @NonNull
  public final RecyclerView newsDetailList;

  @NonNull
  public final SliderLayout newsSlider;

  @NonNull
  public final TextView publishDate;

  @NonNull
  public final TextView title;

  /**
   * Nested DetailToolbarBinding over the included view; unlike the list screens, this layout's
   * include is bound with that class, and the include's children belong to it.
   */
  @NonNull
  public final DetailToolbarBinding toolbar;

  @NonNull
  public final View view2;

  private NewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView2, @NonNull ImageView newsDetailImage,
      @NonNull RecyclerView newsDetailList, @NonNull SliderLayout newsSlider,
      @NonNull TextView publishDate, @NonNull TextView title, @NonNull DetailToolbarBinding toolbar,
      @NonNull View view2) {
    this.rootView = rootView;
    this.nestedScrollView2 = nestedScrollView2;
    this.newsDetailImage = newsDetailImage;
    this.newsDetailList = newsDetailList;
    this.newsSlider = newsSlider;
    this.publishDate = publishDate;
    this.title = title;
    this.toolbar = toolbar;
    this.view2 = view2;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root instead of parent; parent, if given,
    // only supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id, which is the only one reported;
    // id lives outside the block so it survives the break.
    missingId: {
      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = rootView.findViewById(id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.news_detail_image;
      ImageView newsDetailImage = rootView.findViewById(id);
      if (newsDetailImage == null) {
        break missingId;
      }

      id = R.id.news_detail_list;
      RecyclerView newsDetailList = rootView.findViewById(id);
      if (newsDetailList == null) {
        break missingId;
      }

      id = R.id.news_slider;
      SliderLayout newsSlider = rootView.findViewById(id);
      if (newsSlider == null) {
        break missingId;
      }

      id = R.id.publish_date;
      TextView publishDate = rootView.findViewById(id);
      if (publishDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the included toolbar layout is reported by
      // DetailToolbarBinding.bind, not by the message below.
      DetailToolbarBinding binding_toolbar = DetailToolbarBinding.bind(toolbar);

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root's type is checked only here: a root that is not a ConstraintLayout throws
      // ClassCastException after every lookup has succeeded.
      return new NewsDetailBinding((ConstraintLayout) rootView, nestedScrollView2, newsDetailImage,
          newsDetailList, newsSlider, publishDate, title, binding_toolbar, view2);
    }
    // Gives a readable id such as nl.ralrenix:id/news_slider for the error text, instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
