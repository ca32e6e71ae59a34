/*
 * Only part of appcompat's SpinnerPopup interface is declared here; the library interface also has
 * dismiss and isShowing, among others.
 */
package app.core;

import android.widget.ListAdapter;

// Stand-in for appcompat's AppCompatSpinner.SpinnerPopup (renamed).
public interface PopupContract {
    CharSequence getPrompt();

    void setPrompt(CharSequence hintText);

    void setHorizontalOffset(int px);

    void showWithDirection(int textDirection, int textAlignment);

    void setAdapter(ListAdapter adapter);
}
