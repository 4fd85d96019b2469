package app.helpers

import java.security.MessageDigest

/**
 * Signs request fields: the signature is the lower-case MD5 hex of the joined field values.
 */
class SignatureHasher {

    fun md5Hash(input: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun buildSignature(input: String): String = md5Hash(input)

    fun sign(input: String): String = md5Hash(input)

    fun generateSignature(input: String): String = md5Hash(input)

    fun hash(input: String): String = md5Hash(input)
}
