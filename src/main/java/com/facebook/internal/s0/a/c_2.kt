package com.facebook.internal.s0.a

import android.content.res.Resources

/**
 * Formats resource ids as readable strings, falling back to a hex string when the resource cannot
 * be described.
 */
internal object c_2 {

  /**
   * Package id the build tools give the application's own resources; ids from any other package
   * get a "pkg:" prefix.
   */
  private const val PACKAGE_ID_APP = 0x7f

  /**
   * Fallback form, e.g. 0x7f0a0012 gives "#7f0a0012".
   */
  private fun a(resourceId: Int): String = "#" + Integer.toHexString(resourceId)

  /**
   * Returns a readable description of the resource:
   * - for the application's own resources: @type/entry
   * - for resources of any other package: @pkg:type/entry
   */
  @JvmStatic
  fun b(resources: Resources?, resourceId: Int): String {
    // Without Resources the id cannot be described, so only the hex form is returned.
    return if (resources == null) {
      a(resourceId)
    } else {
      // For 0x7f0a0012 this is 0x7f, so the result has no package prefix, like "@id/entry".
      val packageId = d(resourceId)
      val sdkName = if (packageId != PACKAGE_ID_APP) ":" else ""
      val pkg =
          if (packageId != PACKAGE_ID_APP) resources.getResourcePackageName(resourceId) else ""

      val type = resources.getResourceTypeName(resourceId)
      val id = resources.getResourceEntryName(resourceId)
      // Capacity covers "@", the optional "pkg:", type, "/" and entry.
      with(StringBuilder(1 + pkg.length + sdkName.length + type.length + 1 + id.length)) {
        append("@").append(pkg).append(sdkName).append(type).append("/").append(id)
      }.toString()
    }
  }

  @JvmStatic
  fun c(resources: Resources?, resourceId: Int): String {
    // The name lookups throw NotFoundException for unknown ids; this variant returns the hex form
    // instead.
    return try {
      b(resources, resourceId)
    } catch (e: Resources.NotFoundException) {
      a(resourceId)
    }
  }

  // A resource id has the layout pp-tt-eeee (p - package; t - type; e - entry);
  // the package id is its top byte.
  private fun d(resourceId: Int): Int = resourceId.shr(24).and(0xFF)
}
