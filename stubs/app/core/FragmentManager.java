package app.core;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for androidx.fragment's FragmentManager (renamed library class): the fragments of one
// HostActivity by tag. Adding a fragment creates and resumes it; removing it pauses and destroys
// it and detaches it from the activity.
public final class FragmentManager {
    private final HostActivity host;
    private final Map<String, BaseFragment> fragments = new LinkedHashMap<>();

    public FragmentManager(HostActivity host) {
        this.host = host;
    }

    public BaseFragment findFragmentByTag(String tag) {
        return fragments.get(tag);
    }

    public void add(BaseFragment fragment, String tag) {
        fragment.host = host;
        fragment.manager = this;
        fragment.added = true;
        fragments.put(tag, fragment);
        fragment.onCreate(null);
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        fragment.onResume();
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    void remove(BaseFragment fragment) {
        if (!fragment.added) {
            return;
        }
        fragments.values().remove(fragment);
        fragment.onPause();
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        fragment.added = false;
        fragment.host = null;
    }

    void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseFragment fragment : new ArrayList<>(fragments.values())) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
