/*
 * Mutable user record in which id and email are required, while name and avatar default to null.
 */
package ru.fenridex.scpreader.model.network

data class CommonUserData(
	var id: String,
	var email: String,
	var fullName: String? = null,
	var avatarUrl: String? = null
)
