/*
 * Gives a plain Activity an androidx Lifecycle and androidx key event handling. A
 * LifecycleRegistry owned by the activity is returned as its lifecycle, ReportFragment is attached
 * in onCreate to feed it lifecycle events, and key events pass through KeyEventDispatcher before
 * the activity's own handling.
 */
package app.compat;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import androidx.collection.SimpleArrayMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {

    private final SimpleArrayMap extraDataMap;

    private final LifecycleRegistry lifecycleRegistry;

    public BaseActivity() {
        this.extraDataMap = new SimpleArrayMap();
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * Entry point for KeyEventDispatcher to reach Activity's own dispatch; calling
     * dispatchKeyEvent here instead would loop back into the override below.
     */
    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // androidx gets a chance to consume the event before the view hierarchy does; if it does,
        // dispatch stops here.
        if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            return true;
        }
        return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        return KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event) || super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Moves the lifecycle back to CREATED before state is saved, so observers treat the
        // activity as no longer started from this point.
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }
}
