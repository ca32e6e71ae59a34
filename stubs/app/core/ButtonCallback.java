package app.core;

import android.content.DialogInterface;

// Stand-in for androidx.biometric's negative button listener (renamed library class): a press
// marks the negative button pending in the view model, which the fragment observes.
public final class ButtonCallback implements DialogInterface.OnClickListener {
    public final ObservableViewModel viewModel;

    public ButtonCallback(ObservableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (viewModel.loadingStateFlow == null) {
            viewModel.loadingStateFlow = new androidx.lifecycle.MutableLiveData();
        }
        ObservableViewModel.postOnMain(viewModel.loadingStateFlow, Boolean.TRUE);
    }
}
