/*
 * Wraps Java reflection lookups and calls so that failures come back as null instead of
 * exceptions. Each method returns null at once while CrashShield reports this object as shielded.
 * Expected misses return null silently. Any other Throwable is reported to CrashShield before null
 * is returned, so a null result alone does not show which case happened.
 */
package app.reflect

import android.content.Context
import app.crash.CrashShield
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {

    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashShield.isShielded(ReflectionHelper::class.java)) return null
        return try {
            Class.forName(className)
        } catch (_: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashShield.report(t, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun findClassInContext(context: Context, className: String): Class<*>? {
        if (CrashShield.isShielded(ReflectionHelper::class.java)) return null
        return try {
            // Searches the context's class loader; unlike Class.forName, loadClass does not run
            // static initializers.
            context.classLoader.loadClass(className)
        } catch (_: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashShield.report(t, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(
        clazz: Class<*>,
        methodName: String,
        vararg paramTypes: Class<*>
    ): Method? {
        if (CrashShield.isShielded(ReflectionHelper::class.java)) return null
        return try {
            // Finds a method of any visibility declared on clazz itself, but not inherited ones.
            clazz.getDeclaredMethod(methodName, *paramTypes)
        } catch (_: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashShield.report(t, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun findMethod(
        clazz: Class<*>,
        methodName: String,
        vararg paramTypes: Class<*>
    ): Method? {
        if (CrashShield.isShielded(ReflectionHelper::class.java)) return null
        return try {
            // Finds only public methods, including those inherited from superclasses and
            // interfaces.
            clazz.getMethod(methodName, *paramTypes)
        } catch (_: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashShield.report(t, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? {
        if (CrashShield.isShielded(ReflectionHelper::class.java)) return null
        return try {
            // A null instance stays null, as static methods need; an instance that is not a clazz
            // throws ClassCastException, which the last catch reports.
            val target = instance?.let { clazz.cast(it) }
            method.invoke(target, *args)
        } catch (_: IllegalAccessException) {
            null
        } catch (_: InvocationTargetException) {
            // Exceptions thrown inside the invoked method arrive wrapped here and are dropped
            // without a report. A void method also yields null.
            null
        } catch (t: Throwable) {
            CrashShield.report(t, ReflectionHelper::class.java)
            null
        }
    }
}
