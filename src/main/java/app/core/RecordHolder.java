/*
 * Exposes and replaces a head StateEntry; the default mergeRecords always returns null.
 */
package app.core;

public interface RecordHolder {
    StateEntry getRecord();

    void setRecord(StateEntry stateRecord);

    default StateEntry mergeRecords(StateEntry previous, StateEntry current, StateEntry applied) {
        return null;
    }
}
