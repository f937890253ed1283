package com.facebook.internal.t0

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// Internal util class for providing key hash access
internal object a {
  /**
   * Gets the SHA-1 hashes of all the package signatures in base64, joined in this format:
   * [SHA_1_SIG]:[SHA_1_SIG]:[SHA_1_SIG]:...
   *
   * @param ctx the application Context
   * @return the key hashes as one String, or an empty String if they cannot be read
   */
  @JvmStatic
  fun a(ctx: Context): String {
    try {
      val sigutil =
          ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
      val keyHashes = StringBuilder()
      val sigs = sigutil.signatures
      // One digest serves every signature; digest() resets it, so each hash covers one signature
      // only.
      val md = MessageDigest.getInstance("SHA1")
      for (sig in sigs.orEmpty()) {
        md.update(sig.toByteArray())
        keyHashes.append(Base64.encodeToString(md.digest(), 0))
        keyHashes.append(":")
      }
      // Drops the trailing ":"; with no signatures the result stays empty.
      if (keyHashes.isNotEmpty()) {
        keyHashes.setLength(keyHashes.length - 1)
      }
      return keyHashes.toString()
    } catch (e: PackageManager.NameNotFoundException) {
      // A missing package or a missing SHA1 algorithm both give "", never an exception.
      return ""
    } catch (e: NoSuchAlgorithmException) {
      return ""
    }
  }
}
