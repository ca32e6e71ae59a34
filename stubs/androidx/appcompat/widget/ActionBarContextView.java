package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ActionBarMenuPresenter;

// Stand-in for appcompat's ActionBarContextView (appcompat itself is not a dependency here): the
// bar of a contextual action mode with its title, subtitle and custom view. Field D is whether the
// title is optional, o the bar's menu presenter (appcompat's obfuscated names).
public class ActionBarContextView extends LinearLayout {
    public boolean D;
    public ActionBarMenuPresenter o;
    private final TextView titleView;
    private final TextView subtitleView;
    private View customView;

    public ActionBarContextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
    }

    public void setCustomView(View view) {
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view != null) {
            addView(view);
        }
        titleView.setVisibility(view == null ? VISIBLE : GONE);
        subtitleView.setVisibility(view == null ? VISIBLE : GONE);
    }

    public void setTitleOptional(boolean titleOptional) {
        if (titleOptional != D) {
            requestLayout();
        }
        D = titleOptional;
    }
}
