/*
 * Binds four views of a CollectionCodeActivity to its fields and clears them on unbind: the
 * rl_title and rl_back layouts, the iv_collection_code ImageView and the tv_save_picture TextView.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class CollectionCodeActivity_ViewBinding implements Unbinder {
  private CollectionCodeActivity target;

  public CollectionCodeActivity_ViewBinding(CollectionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionCodeActivity_ViewBinding(CollectionCodeActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Each found view is checked against the stated class, so iv_collection_code must be an
    // ImageView in the layout or construction throws.
    target.ivCollectionCode = Utils.findRequiredViewAsType(source, R.id.iv_collection_code, "field 'ivCollectionCode'", ImageView.class);
    target.tvSavePicture = Utils.findRequiredViewAsType(source, R.id.tv_save_picture, "field 'tvSavePicture'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding no longer holds the activity, even though the field clearing
    // follows.
    this.target = null;

    target.rlTitle = null;
    target.ivCollectionCode = null;
    target.tvSavePicture = null;
    target.rlBack = null;
  }
}
