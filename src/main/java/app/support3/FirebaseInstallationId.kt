package app.support3

/**
 * An object that wraps a Firebase Installations ID value (a.k.a FID) and the corresponding
 * authentication token.
 */
class FirebaseInstallationId(val fid: String?, val authToken: String?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FirebaseInstallationId) return false

    if (fid != other.fid) return false
    if (authToken != other.authToken) return false

    return true
  }

  override fun hashCode(): Int {
    // Null fields hash as 0, and equality checks both fields, so two instances with both fields
    // null are equal.
    var result = fid?.hashCode() ?: 0
    result = 31 * result + (authToken?.hashCode() ?: 0)
    return result
  }

  override fun toString() = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
