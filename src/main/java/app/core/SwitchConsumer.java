/*
 * Consumer that reports one load event to each ActionHandler it is given, with mode picking
 * started, completed or canceled.
 */
package app.core;

public final class SwitchConsumer implements Consumer {

    public final int mode;
    public final LoadDispatcher dispatcher;
    public final ConfigHolder2 loadInfo;
    public final ActionParams loadData;

    public SwitchConsumer(LoadDispatcher dispatcher, ConfigHolder2 loadInfo, ActionParams loadData, int mode) {
        this.mode = mode;
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override
    public final void accept(Object listener) {
        // The listener must be an ActionHandler, or the cast throws ClassCastException.
        ActionHandler handler = (ActionHandler) listener;
        // Mode 0 is started, 1 completed and any other value canceled; windowIndex and periodId
        // are read from the dispatcher at each call, not captured at construction.
        switch (mode) {
            case 0:
                handler.onLoadStarted(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData);
                return;
            case 1:
                handler.onLoadCompleted(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData);
                return;
            default:
                handler.onLoadCanceled(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData);
                return;
        }
    }
}
