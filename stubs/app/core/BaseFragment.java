package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

// Stand-in for androidx.fragment's Fragment (renamed library class): a lifecycle owner that a
// FragmentManager attaches to its HostActivity, with the callbacks and getters its subclasses call.
public class BaseFragment implements LifecycleOwner {
    public boolean called;
    HostActivity host;
    FragmentManager manager;
    boolean added;
    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Only sets called. androidx's Fragment.onCreate also restores the child fragments' state and
     * dispatches create to its child fragment manager, which this stub lacks.
     */
    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    public void onResume() {
        called = true;
    }

    public void onPause() {
        called = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final HostActivity getHostActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final FragmentManager getParentFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }
}
