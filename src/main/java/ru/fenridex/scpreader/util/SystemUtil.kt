/*
 * Checks whether Google Play services can be used and computes Base64 SHA-1 digests of a package's
 * signing certificates. The API level picks both the package-info flag and the signer field that
 * is read.
 */
package ru.fenridex.scpreader.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.security.MessageDigest
import javax.inject.Inject
import kotlin.text.Charsets
import timber.log.Timber

class SystemUtil @Inject constructor(
    private val context: Context,
    private val packageManager: PackageManager
) {
    /**
     * The DEFAULT flag wraps lines and ends each string with a newline.
     */
    private fun ByteArray.toBase64() = Base64.encode(this, Base64.DEFAULT).toString(Charsets.UTF_8)

    fun isGmsAvailable() = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    
    fun getCertificateFingerprints(packageName: String = context.packageName): List<String>? {
        return try {
            // API 28 (P) and later use signingInfo; older versions fall back to the deprecated
            // signatures array.
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            else
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)

            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                info.signingInfo!!.apkContentsSigners
            else
                @Suppress("DEPRECATION")
                info.signatures!!

            // Produces one digest per signer, in the order returned.
            signatures!!.map {
                MessageDigest.getInstance("SHA")
                    .apply { update(it.toByteArray()) }
                    .digest().toBase64()
            }
        } catch (exception: Exception) {
            // Any failure, such as an unknown package or a null hit by !!, is logged and returns
            // null instead of a list.
            Timber.e(exception)
            null
        }
    }
}
