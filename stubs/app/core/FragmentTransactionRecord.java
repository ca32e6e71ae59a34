package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for androidx.fragment's BackStackRecord (renamed library class): a transaction of
// removals, carried out on commit.
public final class FragmentTransactionRecord {
    private final FragmentManager manager;
    private final List<BaseFragment> removals = new ArrayList<>();

    public FragmentTransactionRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransactionRecord remove(BaseFragment fragment) {
        removals.add(fragment);
        return this;
    }

    public int commit(boolean allowStateLoss) {
        for (BaseFragment fragment : removals) {
            manager.remove(fragment);
        }
        removals.clear();
        return -1;
    }
}
