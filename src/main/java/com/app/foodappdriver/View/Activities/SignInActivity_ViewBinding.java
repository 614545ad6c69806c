/*
 * Binds SignInActivity's three annotated views from a view tree and clears those fields again on
 * unbind.
 */
package com.app.foodappdriver.View.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under the source and casts it, failing with the quoted
    // field name if the view is absent or of the wrong type.
    target.loginCardView = Utils.findRequiredViewAsType(source, R.id.loginCardView, "field 'loginCardView'", CardView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.chooseLanguage = Utils.findRequiredViewAsType(source, R.id.chooseLanguage, "field 'chooseLanguage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Only the first unbind succeeds, because clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginCardView = null;
    target.parentLayout = null;
    target.chooseLanguage = null;
  }
}
