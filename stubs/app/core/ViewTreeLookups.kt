// Stand-in for the two lambdas of androidx.lifecycle's findViewTreeLifecycleOwner (its
// generateSequence step to the parent view, and the owner read from the view's tag), which the
// library compiles to synthetic classes that sources can't name.
package app.core

import android.view.View
import androidx.lifecycle.LifecycleOwner

object ViewTreeLookups {
    @JvmField
    val PARENT: (View) -> View? = { view -> view.parent as? View }

    @JvmField
    val OWNER: (View) -> LifecycleOwner? = { view ->
        view.getTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner) as? LifecycleOwner
    }
}
