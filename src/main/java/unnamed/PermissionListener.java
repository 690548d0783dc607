/*
 * Receives the outcome of Permissions.check: onGranted, or onDenied with the permissions still
 * refused.
 */
package unnamed;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
