package app.core;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

// Stand-in for androidx.fragment's FragmentActivity (renamed library class): androidx's
// ComponentActivity (lifecycle, view-model store, saved state, activity results) with the
// fragments its FragmentManager holds.
public class HostActivity extends ComponentActivity {
    public final FragmentManager fragmentManager = new FragmentManager(this);

    public ViewModelProvider.Factory getDefaultFactory() {
        return new ViewModelProvider.NewInstanceFactory();
    }

    public CreationExtras getDefaultExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragmentManager.dispatchActivityResult(requestCode, resultCode, data);
    }
}
