package app.core;

import androidx.lifecycle.MutableLiveData;

// Stand-in for androidx.biometric's AuthenticationCallbackProvider.Listener (renamed library
// class): posts what the platform prompt reports into the view model the fragment observes.
public final class AuthCallbackHolder {
    /**
     * Holds the view model strongly; the library's listener keeps a weak reference and drops
     * events once it is cleared.
     */
    public final ObservableViewModel viewModel;

    public AuthCallbackHolder(ObservableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onSuccess(AuthResult result) {
        if (viewModel.successFlow == null) {
            viewModel.successFlow = new MutableLiveData();
        }
        ObservableViewModel.postOnMain(viewModel.successFlow, result);
    }

    public void onError(int code, CharSequence message) {
        viewModel.postDetails(new ErrorInfo(code, message));
    }

    public void onHelp(CharSequence message) {
        if (viewModel.alertState == null) {
            viewModel.alertState = new MutableLiveData();
        }
        ObservableViewModel.postOnMain(viewModel.alertState, message);
    }

    public void onFailure() {
        if (viewModel.loadingEvent == null) {
            viewModel.loadingEvent = new MutableLiveData();
        }
        ObservableViewModel.postOnMain(viewModel.loadingEvent, Boolean.TRUE);
    }
}
