/*
 * Binds the news_detail_content_block_video layout: a ConstraintLayout root holding two
 * ImageViews. bind first takes the root itself as parentView. It then looks up the two images by
 * id and throws with the resource name of the first one missing. inflate builds the tree
 * unattached and routes it through bind.
 */
package nl.ralrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ralrenix.R;

public final class NewsDetailContentBlockVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root is exposed under this field as well.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView videoOverviewItemPlayButton;

  @NonNull
  public final ImageView videoThumbnail;

  private NewsDetailContentBlockVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull ImageView videoOverviewItemPlayButton,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.videoOverviewItemPlayButton = videoOverviewItemPlayButton;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailContentBlockVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailContentBlockVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_content_block_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailContentBlockVideoBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup block, so a root of another type fails with
    // ClassCastException before any id is checked; the root needs no null check, unlike the views
    // found by id.
    ConstraintLayout parentView = (ConstraintLayout) rootView;

    int id;
    // Only two lookups: if both views are absent, the message names the play button, because it is
    // checked first.
    missingId: {
      id = R.id.video_overview_item_play_button;
      ImageView videoOverviewItemPlayButton = rootView.findViewById(id);
      if (videoOverviewItemPlayButton == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = rootView.findViewById(id);
      if (videoThumbnail == null) {
        break missingId;
      }

      return new NewsDetailContentBlockVideoBinding((ConstraintLayout) rootView, parentView,
          videoOverviewItemPlayButton, videoThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
