package app.core;

// Stand-in for androidx.fragment's Fragment (renamed) as the fragment view bridge sees it.
public class BaseFragment {
}
