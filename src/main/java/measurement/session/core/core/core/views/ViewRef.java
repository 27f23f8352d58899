package measurement.session.core.core.core.views;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a view, so a session does not keep it alive.
 */
public class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
