/*
 * Looks up PubCourseActivity's tbsView and videoView under the window's decor view and casts them,
 * failing when an id is missing or has another type. unbind clears both fields and can run once; a
 * second call throws IllegalStateException.
 */
package com.welsalio.anquanle.pages.training;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PubCourseActivity_ViewBinding implements Unbinder {
  private PubCourseActivity target;

  @UiThread
  public PubCourseActivity_ViewBinding(PubCourseActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubCourseActivity_ViewBinding(PubCourseActivity target, View source) {
    this.target = target;

    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbs_view, "field 'tbsView'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubCourseActivity target = this.target;
    // target is null after the first unbind, and this guard relies on that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbsView = null;
    target.videoView = null;
  }
}
