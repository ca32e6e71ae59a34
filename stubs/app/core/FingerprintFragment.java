package app.core;

// Stand-in for androidx.biometric's FingerprintDialogFragment (renamed library class): the
// fingerprint dialog of old devices; dismissing it removes it.
public class FingerprintFragment extends BaseFragment {
    public void dismissFragment(boolean allowStateLoss) {
        new FragmentTransactionRecord(getParentFragmentManager()).remove(this).commit(allowStateLoss);
    }
}
