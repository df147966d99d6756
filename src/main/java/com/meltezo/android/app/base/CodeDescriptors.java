/*
 * Final utility class holding a static describe function for CodeDescriptor values.
 */
package com.meltezo.android.app.base;

public final class CodeDescriptors {
    @SuppressWarnings("ConstantConditions")
    public static String describe(CodeDescriptor locationDescriptor) {
        return null;
    }
}
