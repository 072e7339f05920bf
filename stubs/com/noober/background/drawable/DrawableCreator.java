// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background): builds the GradientDrawable or state list that it is asked for.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The builder offers only corners, solid colour, stroke and an unpressed drawable.
 * BackgroundLibrary's builder also has gradients, dashed strokes and pressed or checked states,
 * which this stub lacks.
 */
public class DrawableCreator {

    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private float strokeWidth;
        private int strokeColor;
        private Drawable unPressedDrawable;

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /** The drawable shown while the view is not pressed; build() then gives a state list. */
        public Builder setUnPressedDrawable(Drawable unPressedDrawable) {
            this.unPressedDrawable = unPressedDrawable;
            return this;
        }

        public Drawable build() {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(cornersRadius);
            if (solidColor != null) {
                shape.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                shape.setStroke((int) strokeWidth, strokeColor);
            }
            if (unPressedDrawable == null) {
                return shape;
            }
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_pressed}, unPressedDrawable);
            states.addState(new int[]{}, shape);
            return states;
        }
    }
}
