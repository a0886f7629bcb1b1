/*
 * Three of the methods forward to the Kotlin runtime's internal Intrinsics, while
 * throwParameterIsNullException builds its own NullPointerException.
 */
package unnamed;

/**
 * Kotlin's null checks as the Java code calls them. Kotlin keeps its throwParameterIsNullException
 * private.
 */
public final class Intrinsics {
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwParameterIsNullException(String paramName) {
        // For paramName "view", the message ends with "is null: view".
        throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal and one null is not; otherwise first.equals(second)
        // decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
