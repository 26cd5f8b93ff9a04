/*
 * Adds layout inflation and view lookup to GraphItemView. Each constructor runs init, which loads
 * the two text colours and registers this view with its own viewNotifier. onFinishInflate then
 * inflates graph_item_view into this view once, and the notifier calls onViewChanged, which stores
 * the three TextViews before the base onFinishInflate applies colour and text.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.R;

public final class GraphItemView_ extends GraphItemView implements OnViewChangedListener {
  private boolean inflated = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public GraphItemView_(Context context) {
    super(context);
    init();
  }

  public GraphItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public GraphItemView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * A view made with new is not inflated from XML, so onFinishInflate is called here to create the
   * child views.
   */
  public static GraphItemView build(Context context) {
    GraphItemView_ instance = new GraphItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a repeat call from inflating the layout a second time.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.graph_item_view, this);
      viewNotifier.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init() {
    // registerOnViewChangedListener adds to whichever notifier is current, so viewNotifier is made
    // current for that call and the previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources_ = getContext().getResources();
    primaryTextColour = resources_.getColor(android.R.color.primary_text_light);
    greenColour = resources_.getColor(R.color.green);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    timeView = ((TextView) hasViews.findViewById(R.id.time));
    colourView = ((TextView) hasViews.findViewById(R.id.colour));
    labelView = ((TextView) hasViews.findViewById(R.id.label));
  }
}
