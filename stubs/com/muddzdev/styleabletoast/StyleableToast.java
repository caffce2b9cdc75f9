// Small working replacement for StyleableToast (unserved): a Toast with a coloured, rounded view and an icon.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    public static class Builder {
        private final Context context;
        private String text = "";
        private int backgroundColor = Color.DKGRAY;
        private int textColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM;
        private int iconStart;
        private int length = Toast.LENGTH_SHORT;

        public Builder(Context context) { this.context = context; }
        public Builder text(String text) { this.text = text; return this; }
        public Builder backgroundColor(int color) { this.backgroundColor = color; return this; }
        public Builder textColor(int color) { this.textColor = color; return this; }
        public Builder gravity(int gravity) { this.gravity = gravity; return this; }
        public Builder iconStart(int iconRes) { this.iconStart = iconRes; return this; }
        public Builder length(int length) { this.length = length; return this; }

        public Toast show() {
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * dp);
            layout.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(24 * dp);
            layout.setBackground(background);
            if (iconStart != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconStart);
                icon.setPadding(0, 0, pad / 2, 0);
                layout.addView(icon);
            }
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(textColor);
            layout.addView(textView);

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setDuration(length);
            toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, gravity == Gravity.CENTER ? 0 : (int) (64 * dp));
            toast.show();
            return toast;
        }
    }
}
