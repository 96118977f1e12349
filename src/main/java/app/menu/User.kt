/*
 * Holds a signed-in user's profile: identifiers, email, activity timestamps, name, birthdate,
 * gender, contact and address fields, and newsletter opt-ins.
 */
package app.menu

import java.time.LocalDateTime

/**
 * newslettersOptIn is an untyped list, so nothing here fixes what kind of elements it holds.
 */
data class User(
    val id: String,
    val uuid: String,
    val email: String,
    val created: LocalDateTime?,
    val modified: LocalDateTime?,
    val lastActivity: LocalDateTime?,
    val firstName: String,
    val lastName: String,
    val birthdate: LocalDateTime?,
    val gender: Gender,
    val phoneNumber: String,
    val address: String,
    val zipCode: String,
    val city: String,
    val country: String,
    val newslettersOptIn: List<*>
) {
    /**
     * The four LocalDateTime fields are nullable and print as null; every other field is
     * non-null.
     */
    override fun toString(): String = "User(id=$id, uuid=$uuid, email=$email, " +
            "created=$created, modified=$modified, lastActivity=$lastActivity, " +
            "firstName=$firstName, lastName=$lastName, birthdate=$birthdate, gender=$gender," +
            " phoneNumber=$phoneNumber, address=$address, zipCode=$zipCode, " +
            "city=$city, country=$country, newslettersOptIn=$newslettersOptIn)"
}
