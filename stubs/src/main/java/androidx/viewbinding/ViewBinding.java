// Stand-in for the ViewBinding library (androidx.databinding:viewbinding, not served here):
// the interface the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
