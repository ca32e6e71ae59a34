package app.core

class RetryCall(
    private val repo: Repository,
    private val code: Int
) {
    /**
     * Never throws: any failure comes back as a Failure, paired with the same retry flag as a
     * success.
     */
    suspend fun attempt(retry: Boolean): ObjectPair {
        return try {
            ObjectPair(repo.fetchOutcome(retry), retry)
        } catch (ex: Throwable) {
            // On retry the failure carries a freshly fetched code instead of the initial one
            val failureCode = if (retry) repo.codeSource().current() else code
            ObjectPair(Failure(failureCode, ex), retry)
        }
    }

    suspend fun fingerprint(refresh: Boolean): Fingerprint {
        val result = repo.fetchLatest()
        val resultCode = if (refresh) repo.codeSource().current() else code
        // A null latest result hashes to 0.
        return Fingerprint(result?.hashCode() ?: 0, resultCode, result)
    }
}
