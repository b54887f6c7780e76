/* Replacement for androidx.databinding:viewbinding (not served by the registry), which the Balloon library uses. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
