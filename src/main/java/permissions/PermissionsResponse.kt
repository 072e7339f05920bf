package permissions

/**
 *A response object that returns the permission checker result.
 *
 * @property status results of permission check.
 * @property canAskAgain if system can continue to prompt the system dialog.
 */
data class PermissionsResponse(val status: PermissionStatus, val canAskAgain: Boolean) {
  /**
   * Empty companion object lets extension functions be called on PermissionsResponse itself.
   */
  companion object
}
