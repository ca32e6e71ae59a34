/*
 * Reacts to values posted for a BiometricFragment, and kind picks the behaviour. Kind 0 takes an
 * ErrorInfo: it normalises the code, logs device info, sends the error with a message to the
 * fragment and clears the view model's details. Every other kind takes a Boolean and, when it is
 * true, cancels authentication, dismisses the dialog and posts false to the view model's loading
 * data.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import com.segaiteam.sync.R;

public final class ErrorHandler implements ResultConsumer {
    /**
     * 0 selects the error path; every other value selects the Boolean path.
     */
    public final int kind;
    public final BiometricFragment owner;

    public ErrorHandler(BiometricFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void accept(Object obj) {
        CharSequence errorMessage;
        switch (this.kind) {
            case 0:
                ErrorInfo errorInfo = (ErrorInfo) obj;
                // A null ErrorInfo is ignored.
                if (errorInfo != null) {
                    int i = errorInfo.code;
                    CharSequence charSequence = errorInfo.message;
                    // Codes 1 to 5 and 7 to 15 pass through unchanged; 6 and any code outside 1 to
                    // 15 become 8, so an incoming 6 or 42 is sent as 8.
                    switch (i) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            break;
                        case 6:
                        default:
                            i = 8;
                            break;
                    }
                    BiometricFragment biometricFragment = this.owner;
                    biometricFragment.logDeviceInfo();
                    // When there is no message, the default string followed by a space and the
                    // code is used, for example the default text plus " 8".
                    if (charSequence == null) {
                        errorMessage = biometricFragment.getString(R.string.default_error_msg) + " " + i;
                    } else {
                        errorMessage = charSequence;
                    }
                    biometricFragment.sendError(i, errorMessage);
                    // Details are cleared only after the error has been sent.
                    biometricFragment.viewModel.postDetails(null);
                    return;
                }
                return;
            default:
                // The cast throws if anything other than a Boolean reaches this path; false does
                // nothing.
                if (((Boolean) obj).booleanValue()) {
                    BiometricFragment biometricFragment2 = this.owner;
                    biometricFragment2.cancelAuthentication(1);
                    biometricFragment2.dismissDialogAndDelay();
                    ObservableViewModel observableViewModel = biometricFragment2.viewModel;
                    // loadingData is created lazily, so it can still be null the first time this
                    // path runs.
                    if (observableViewModel.loadingData == null) {
                        observableViewModel.loadingData = new MutableLiveData();
                    }
                    ObservableViewModel.postOnMain(observableViewModel.loadingData, Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
