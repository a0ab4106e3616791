/*
 * Connects MainActivity's drawer items to its onClick handler and fills its hotAppsView field, in
 * the form ButterKnife uses for a bound activity. The constructor looks up each required view
 * under a source view, stores it, and installs a debouncing listener that forwards the clicked
 * view to target.onClick, where the id picks the action. unbind reverses this once: it clears the
 * target, the field and every listener, and a second call throws.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;
import com.lw.internalmarkiting.ui.view.HotAppsView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewHelp;

  private View viewRateUs;

  private View viewShare;

  private View viewMoreApps;

  private View viewAboutThisApp;

  private View viewExit;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.hotAppsView = Utils.findRequiredViewAsType(source, R.id.hotAppsView, "field 'hotAppsView'", HotAppsView.class);
    view = Utils.findRequiredView(source, R.id.viewHelp, "method 'onClick'");
    viewHelp = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the clicked
    // view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewRateUs, "method 'onClick'");
    viewRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShare, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMoreApps, "method 'onClick'");
    viewMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutThisApp, "method 'onClick'");
    viewAboutThisApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first marks the binding as cleared, so a second call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotAppsView = null;

    // Removes each listener before dropping the reference, so the views stop calling back into the
    // activity.
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewRateUs.setOnClickListener(null);
    viewRateUs = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMoreApps.setOnClickListener(null);
    viewMoreApps = null;
    viewAboutThisApp.setOnClickListener(null);
    viewAboutThisApp = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
