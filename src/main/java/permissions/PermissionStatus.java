package permissions;

/** Result of a permission check, as held by PermissionsResponse. */
public enum PermissionStatus {
    GRANTED, DENIED, UNDETERMINED
}
