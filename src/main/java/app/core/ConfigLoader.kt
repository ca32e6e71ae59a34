package app.core

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Chargement au démarrage. La variante 0 vérifie les mises à jour et place le
 * résultat dans l'état ; l'autre rafraîchit les produits si l'état n'indique
 * pas un chargement en cours.
 */
internal class ConfigLoader(
    private val variant: Int,
    private val context: Context,
    private val pendingStartActivity: MutableState<Any?>,
) {
    suspend fun run() {
        if (variant == 0) {
            pendingStartActivity.value = UpdateCheckPolicy.instance.checkForUpdate(context)
        } else if (!(pendingStartActivity.value as CatalogState).loading) {
            PassStore.refreshProducts(context)
        }
    }
}
