/*
 * Base activity for injected screens. Subclasses implement inject; the component is built on the
 * first call to generatedComponent, which needs the application to be App. The inset helpers save
 * the padding views have when they are called and add the current bar size on every inset
 * dispatch.
 */
package u4

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import app.di.ScreenViewModelFactory
import com.app.tgtg.App
import j7.SerializerProviderA

/**
 * Base of the injected activities: its ActivityComponent comes from the app's graph, and its
 * view models (and those its fragments share) are built by ScreenViewModelProvider.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var serializerProvider: SerializerProviderA

    private val component by lazy {
        // Throws ClassCastException if the application is not App.
        val app = application as App
        // Built once per activity instance, so a recreated activity gets a new component.
        ActivityComponent(app.appModule, app.applicationScope, this)
    }

    abstract fun inject()

    fun generatedComponent(): Any = component

    /**
     * Used by every ViewModelProvider lookup without its own factory, including by viewModels().
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ScreenViewModelFactory.of(this)

    /** Pads [top] below the status bar and [bottom] above the navigation bar. */
    fun applyInsets(top: View, bottom: View) {
        // The padding is read once here, so repeated dispatches add the bar size to it without
        // piling up: 16 px plus a 24 px status bar gives 40 px each time.
        val topPadding = top.paddingTop
        val bottomPadding = bottom.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(top) { v, insets ->
            v.updatePadding(top = topPadding + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(bottom) { v, insets ->
            v.updatePadding(bottom = bottomPadding + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
    }

    /** Keeps the whole content clear of the system bars; screens call it once their content is set. */
    fun setupInsets() {
        // Takes the first child of the content frame. Before setContentView there is none, and it
        // returns without change.
        val content = findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return
        applyInsets(content, content)
    }

    /**
     * Another name for setupInsets.
     */
    fun setupViews() = setupInsets()

    /**
     * Another name for setupInsets.
     */
    fun onSetupComplete() = setupInsets()
}
