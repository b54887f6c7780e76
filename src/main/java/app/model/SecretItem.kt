/*
 * Immutable record of id, title and description, with data-class equality, hashing and copy.
 */
package app.model

data class SecretItem(
    val id: Int,
    val title: String,
    val description: String
)
