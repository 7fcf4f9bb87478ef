/*
 * For each item view Epoxy hands the holder, finds the model's view-binding class by reflection
 * and builds the binding from it.
 */
package app.core

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.ParameterizedType

/**
 * Epoxy holder of the view-binding models: on bindView it creates the model's binding class
 * (its ViewBinding type argument) through that class's static bind(View).
 */
class HomeItemState(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    /**
     * Set only in bindView. Reading it before Epoxy has called bindView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        // The reflective lookup runs on every bindView. bind(View) is static, so it is invoked
        // with a null receiver.
        val bindMethod = bindingClass(epoxyModelClass).getMethod("bind", View::class.java)
        viewBinding = bindMethod.invoke(null, itemView) as ViewBinding
    }

    private companion object {
        /** The first ViewBinding type argument found up the model's superclass chain. */
        fun bindingClass(modelClass: Class<*>): Class<*> {
            var type: Class<*>? = modelClass
            while (type != null) {
                // genericSuperclass keeps type arguments, so a class extending
                // ViewBindingEpoxyModel<FooBinding> yields FooBinding here. A superclass without
                // type arguments is skipped and the search climbs one level.
                val superType = type.genericSuperclass
                if (superType is ParameterizedType) {
                    superType.actualTypeArguments.firstOrNull {
                        it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
                    }?.let { return it as Class<*> }
                }
                type = type.superclass
            }
            // Reached when no class up the chain has a ViewBinding type argument.
            throw IllegalStateException("No ViewBinding type argument on ${modelClass.name}")
        }
    }
}
