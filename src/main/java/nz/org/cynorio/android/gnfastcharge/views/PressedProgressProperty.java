/*
 * Lets an ObjectAnimator read and write a ToggleDrawable's press progress through its getter and
 * setter; get and set act on the object passed in, not on the stored owner.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.util.Property;

class PressedProgressProperty extends Property<ToggleDrawable, Float> {
  final ToggleDrawable owner;

  PressedProgressProperty(ToggleDrawable owner, Class<Float> type, String name) {
    super(type, name);
    this.owner = owner;
  }

  @Override
  public Float get(ToggleDrawable owner) {
    return owner.getPressedProgress();
  }

  @Override
  public void set(ToggleDrawable owner, Float value) {
    owner.setPressedProgress(value);
  }
};
