/*
 * Overrides one of Kotlin's internal platform hooks so that addSuppressed calls
 * Throwable.addSuppressed directly when the SDK is 19 or higher, or when the SDK is unknown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package util.compat

public open class AndroidSuppressionStrategy : kotlin.internal.PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        when {
            isSdkAtLeast(sdk = 19) -> cause.addSuppressed(exception)
            else -> super.addSuppressed(cause, exception)
        }
    }

    // An unknown SDK version counts as supported.
    private fun isSdkAtLeast(sdk: Int): Boolean = SdkVersionHolder.sdkInt?.let { it >= sdk } ?: true

    /**
     * The nested object runs the reflective lookup once, on first access, and keeps the result in
     * sdkInt.
     */
    private object SdkVersionHolder {
        @JvmField
        val sdkInt: Int? = detectSdkInt()

        /**
         * A missing class or field, a value that is not an Int, or a value of zero or below gives
         * null.
         */
        private fun detectSdkInt(): Int? =
            runCatching { Class.forName("android.os.Build\$VERSION") }
                .mapCatching { it.getField("SDK_INT").get(null) }
                .getOrNull()
                ?.takeIf { it is Int }
                ?.let { it as Int }
                ?.takeIf { it > 0 }
    }
}
