/*
 * Builder for a runtime permission request: with, setRationale, listener and permissions set its
 * state, then check runs it once. check collects the permissions not yet held. With none missing
 * it calls onGranted synchronously; otherwise it shows the rationale as a long toast, launches the
 * system request for only the missing ones, and reports through the same listener.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission request: check() reports at once when every permission is held, else shows
 * the rationale and asks the user for the missing ones. Call check() in onCreate.
 */
public class Permissions {
    private final ComponentActivity activity;
    private String rationale;
    private PermissionListener listener;
    private String[] permissions;

    private Permissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public static Permissions with(ComponentActivity activity) {
        return new Permissions(activity);
    }

    public Permissions setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public Permissions listener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public Permissions permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * permissions and listener must be set before this call, because both are used without a null
     * check.
     */
    public void check() {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // On this path the listener runs before check returns, so a caller in onCreate sees
        // onGranted during onCreate.
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        // registerForActivityResult throws once the activity has reached STARTED, which is why
        // check must run from onCreate whenever a request is needed.
        activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // A cancelled request has no answers: whatever was not granted is denied.
                        List<String> denied = new ArrayList<>();
                        // Only the missing permissions are judged; ones already held were never
                        // asked for and so cannot be reported as denied.
                        for (String permission : missing) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        if (denied.isEmpty()) {
                            listener.onGranted();
                        } else {
                            listener.onDenied(denied);
                        }
                    }
                }).launch(missing.toArray(new String[0]));
    }
}
