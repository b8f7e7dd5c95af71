package permissions;

/**
 * Asks for permissions so that the answer reaches the listener's onRequestPermissionsResult; a
 * Fragment implements it with its own requestPermissions.
 */
public interface PermissionListener {
    void requestPermissions(String[] permissions, int requestCode);
}
