/*
 * Binds and releases the CommenActivity fields marked with @Bind. bind looks up each view by its
 * resource id in the given source, casts it to the field's type and assigns it to the target.
 * unbind sets the same seventeen fields back to null. Every lookup is required, so the layout must
 * contain all of these ids with views of matching types, or binding fails when ButterKnife.bind
 * runs in onCreate.
 */
package com.branetra.zhwmseller.view.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * The type parameter lets the same binder serve CommenActivity or any subclass of it.
 */
public class CommenActivity$$ViewBinder<T extends CommenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity's bound fields are package-private, which lets this class assign them directly;
   * source is the object in which the views are looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted field name only appears in that error
    // message.
    view = finder.findRequiredView(source, R.id.tvCommentPoint, "field 'tvTotalPoint'");
    // castView casts the found view to the field's declared type, here TextView.
    target.tvTotalPoint = finder.castView(view, R.id.tvCommentPoint, "field 'tvTotalPoint'");
    view = finder.findRequiredView(source, R.id.pingf, "field 'storePoint'");
    target.storePoint = finder.castView(view, R.id.pingf, "field 'storePoint'");
    // pingfs goes to foodPoint and pingf to storePoint, matching the @Bind annotations in the
    // activity.
    view = finder.findRequiredView(source, R.id.pingfs, "field 'foodPoint'");
    target.foodPoint = finder.castView(view, R.id.pingfs, "field 'foodPoint'");
    view = finder.findRequiredView(source, R.id.five_progress, "field 'fiveProgress'");
    target.fiveProgress = finder.castView(view, R.id.five_progress, "field 'fiveProgress'");
    view = finder.findRequiredView(source, R.id.four_progress, "field 'fourProgress'");
    target.fourProgress = finder.castView(view, R.id.four_progress, "field 'fourProgress'");
    view = finder.findRequiredView(source, R.id.three_progress, "field 'threeProgress'");
    target.threeProgress = finder.castView(view, R.id.three_progress, "field 'threeProgress'");
    view = finder.findRequiredView(source, R.id.two_progress, "field 'twoProgress'");
    target.twoProgress = finder.castView(view, R.id.two_progress, "field 'twoProgress'");
    view = finder.findRequiredView(source, R.id.one_progress, "field 'oneProgress'");
    target.oneProgress = finder.castView(view, R.id.one_progress, "field 'oneProgress'");
    view = finder.findRequiredView(source, R.id.commentrv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.commentrv, "field 'recyclerView'");
    // These input bar views are the ones initView later passes to CirclePublicCommentController,
    // so they must be bound before the controller is built.
    view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBody'");
    target.mEditTextBody = finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBody'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.circleEt, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.sendTv, "field 'sendTv'");
    target.sendTv = finder.castView(view, R.id.sendTv, "field 'sendTv'");
    view = finder.findRequiredView(source, R.id.tvOneStart, "field 'tvOneStart'");
    target.tvOneStart = finder.castView(view, R.id.tvOneStart, "field 'tvOneStart'");
    view = finder.findRequiredView(source, R.id.tvTwoStart, "field 'tvTwoStart'");
    target.tvTwoStart = finder.castView(view, R.id.tvTwoStart, "field 'tvTwoStart'");
    view = finder.findRequiredView(source, R.id.tvThreeStart, "field 'tvThreeStart'");
    target.tvThreeStart = finder.castView(view, R.id.tvThreeStart, "field 'tvThreeStart'");
    view = finder.findRequiredView(source, R.id.tvFourStart, "field 'tvFourStart'");
    target.tvFourStart = finder.castView(view, R.id.tvFourStart, "field 'tvFourStart'");
    view = finder.findRequiredView(source, R.id.tvFiveStart, "field 'tvFiveStart'");
    target.tvFiveStart = finder.castView(view, R.id.tvFiveStart, "field 'tvFiveStart'");
  }

  /**
   * Clearing the fields drops the activity's references to these views; any use of them after
   * unbind hits null.
   */
  @Override public void unbind(T target) {
    target.tvTotalPoint = null;
    target.storePoint = null;
    target.foodPoint = null;
    target.fiveProgress = null;
    target.fourProgress = null;
    target.threeProgress = null;
    target.twoProgress = null;
    target.oneProgress = null;
    target.recyclerView = null;
    target.mEditTextBody = null;
    target.mEditText = null;
    target.sendTv = null;
    target.tvOneStart = null;
    target.tvTwoStart = null;
    target.tvThreeStart = null;
    target.tvFourStart = null;
    target.tvFiveStart = null;
  }
}
