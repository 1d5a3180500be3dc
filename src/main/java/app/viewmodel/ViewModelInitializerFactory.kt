package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models through the [ViewModelInitializer] registered for their class.
 * When several initializers match, the last one wins.
 */
public class ViewModelInitializerFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    private val initializers = initializers
    fun createViewModel(modelClass: Class<*>, extras: MutableCreationExtras): ViewModel {
        var viewModel: ViewModel? = null
        // No early break: every initializer is checked, so a later match overrides an earlier one.
        for (initializer in this.initializers) {
            if(initializer.clazz == modelClass) {
                val result = initializer.initializer(extras)
                // A result that is not a ViewModel sets null, discarding any earlier match.
                viewModel = result as? ViewModel
            }
        }
        // Throws IllegalArgumentException when nothing usable matched.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel
    }
}
