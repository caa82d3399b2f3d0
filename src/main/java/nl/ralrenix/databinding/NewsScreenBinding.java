/*
 * Binds the news_screen layout, rooted at a ConstraintLayout, holding a WebView, a SliderLayout, a
 * RecyclerView and an included toolbar among its views. inflate builds the tree without attaching
 * it. bind then resolves each view by id in field order, wraps the toolbar include in a
 * ToolbarBinding and returns the full set; the first id not found is turned into its resource name
 * and thrown. Instances are immutable and hold only non-null views.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.glide.slider.library.SliderLayout;

import nl.ralrenix.R;

public final class NewsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView adView;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView newsHeaderImage;

  @NonNull
  public final SliderLayout newsHeaderSlider;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final TextView publishDate;

  @NonNull
  public final TextView title;

  /**
   * Nested binding over the included toolbar; its children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private NewsScreenBinding(@NonNull ConstraintLayout rootView, @NonNull WebView adView,
      @NonNull View header, @NonNull ImageView newsHeaderImage,
      @NonNull SliderLayout newsHeaderSlider, @NonNull RecyclerView newsList,
      @NonNull TextView placeholder, @NonNull TextView publishDate, @NonNull TextView title,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.header = header;
    this.newsHeaderImage = newsHeaderImage;
    this.newsHeaderSlider = newsHeaderSlider;
    this.newsList = newsList;
    this.placeholder = placeholder;
    this.publishDate = publishDate;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root rather than parent, which bind
    // requires; parent only shapes layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.news_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, and findViewById returns the first match in the tree, including
    // the root itself; the first absent id ends binding and is the only one reported.
    missingId: {
      id = R.id.ad_view;
      WebView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.news_header_image;
      ImageView newsHeaderImage = rootView.findViewById(id);
      if (newsHeaderImage == null) {
        break missingId;
      }

      id = R.id.news_header_slider;
      SliderLayout newsHeaderSlider = rootView.findViewById(id);
      if (newsHeaderSlider == null) {
        break missingId;
      }

      id = R.id.news_list;
      RecyclerView newsList = rootView.findViewById(id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = rootView.findViewById(id);
      if (placeholder == null) {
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
      // Binding the include as a whole means a view missing inside it throws from
      // ToolbarBinding.bind with its own message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new NewsScreenBinding((ConstraintLayout) rootView, adView, header, newsHeaderImage,
          newsHeaderSlider, newsList, placeholder, publishDate, title, binding_toolbar);
    }
    // Produces a readable name such as nl.ralrenix:id/ad_view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
