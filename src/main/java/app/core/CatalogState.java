/*
 * Immutable snapshot of a catalog: a loading flag, a map of plans, an optional failure status, a
 * required source and a revision number. New snapshots come from the plain constructor, from the
 * mask constructor that clears chosen fields, or from copy, which carries chosen fields over from
 * an existing state. Equality, hashing and toString cover all five fields.
 */
package app.core;

import java.util.Map;

public final class CatalogState {

    public final boolean loading;

    public final Map plans;

    public final CatalogStatus failure;

    public final CatalogSource store;

    public final long revision;

    public CatalogState(boolean loading, Map plans, CatalogStatus failure, CatalogSource store, long revision) {
        // Calling getClass throws NullPointerException when plans or store is null, so both fields
        // are always non-null after construction, while failure may stay null.
        plans.getClass();
        store.getClass();
        this.loading = loading;
        this.plans = plans;
        this.failure = failure;
        this.store = store;
        this.revision = revision;
    }

    public CatalogState(Map plans, CatalogStatus failure, CatalogSource store, long revision, int mask) {
        // Here a set bit clears rather than keeps: bit 2 swaps plans for the empty map, bit 4
        // nulls failure, bit 16 zeroes revision, and loading is always false. For mask 6, plans
        // become empty, failure becomes null and revision passes through.
        this(false, (mask & 2) != 0 ? java.util.Collections.EMPTY_MAP : plans, (mask & 4) != 0 ? null : failure, store, (mask & 16) != 0 ? 0L : revision);
    }

    // A set bit in the mask keeps the old state's value; plans otherwise fall back to the empty map.
    public static CatalogState copy(CatalogState state, boolean newLoading, CatalogStatus newFailure, long newRevision, int mask) {
        Map plansValue;
        CatalogStatus failureValue;
        CatalogSource storeValue;
        long revisionValue;
        plansValue = (mask & 2) != 0 ? state.plans : java.util.Collections.EMPTY_MAP;
        failureValue = (mask & 4) != 0 ? state.failure : newFailure;
        // Store is never replaced, whatever the mask.
        storeValue = state.store;
        revisionValue = (mask & 16) != 0 ? state.revision : newRevision;
        plansValue.getClass();
        storeValue.getClass();
        return new CatalogState(newLoading, plansValue, failureValue, storeValue, revisionValue);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CatalogState)) {
            return false;
        }
        CatalogState other2 = (CatalogState) other;
        if (loading != other2.loading) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(plans, other2.plans)) {
            return false;
        }
        // Failure and store are compared by identity, while plans use value equality.
        if (failure != other2.failure) {
            return false;
        }
        if (store != other2.store) {
            return false;
        }
        return revision == other2.revision;
    }

    public final int hashCode() {
        int b = (Boolean.hashCode(loading) * 31 + plans.hashCode()) * 31;
        // A null failure adds 0 to the hash, and each field is folded in with multiplier 31 in
        // declaration order.
        CatalogStatus catalogStatus = failure;
        return Long.hashCode(revision) + ((store.hashCode() + ((b + (catalogStatus == null ? 0 : catalogStatus.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("CatalogState(loading=").append(loading).append(", plans=").append(plans)
                .append(", failure=").append(failure).append(", store=").append(store).append(", revision=");
        return builder.append(revision).append(")").toString();
    }
}
